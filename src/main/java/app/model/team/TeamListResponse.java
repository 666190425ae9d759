/*
 * Gson wrapper for the list_of_team reply; getData returns the "data" array of Team entries, or
 * null.
 */
package app.model.team;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TeamListResponse {
    @SerializedName("data")
    private List<Team> data;

    public final List<Team> getData() {
        return this.data;
    }
}
