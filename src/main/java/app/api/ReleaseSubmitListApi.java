/*
 * Retrofit interface that GETs "release_submit_list_new" with an emp_id query parameter and parses
 * the reply into a ReleaseListResponse.
 */
package app.api;

import app.model.release.ReleaseListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReleaseSubmitListApi {
    @GET("release_submit_list_new")
    Call<ReleaseListResponse> fetchReleaseSubmitList(@Query("emp_id") String empId);
}
