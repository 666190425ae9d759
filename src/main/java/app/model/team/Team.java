/*
 * Gson model of a team with a nullable Long id and its "team_name" string.
 */
package app.model.team;

import com.google.gson.annotations.SerializedName;

public final class Team {
    @SerializedName("id")
    private Long id;

    @SerializedName("team_name")
    private String teamName;

    public final Long getId() {
        return this.id;
    }

    public final String getTeamName() {
        return this.teamName;
    }
}
