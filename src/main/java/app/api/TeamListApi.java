/*
 * Retrofit interface that GETs "list_of_team" and parses the reply into a TeamListResponse.
 */
package app.api;

import app.model.team.TeamListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TeamListApi {
    @GET("list_of_team")
    Call<TeamListResponse> fetchTeamList();
}
