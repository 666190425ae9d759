/*
 * Retrofit interface that GETs the same "release_submit_list_new" path with no parameters, but
 * parses it into a SubmitListResponse.
 */
package app.api;

import app.model.submit.SubmitListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ReleaseSubmitNewApi {
    @GET("release_submit_list_new")
    Call<SubmitListResponse> fetchReleaseSubmitNew();
}
