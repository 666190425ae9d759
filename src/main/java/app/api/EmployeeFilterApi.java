/*
 * Retrofit interface that GETs "employee-filter" with the given id sent as the emp_id query
 * parameter, parsed into a UserDataResponse.
 */
package app.api;

import app.model.device.UserDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmployeeFilterApi {
    @GET("employee-filter")
    Call<UserDataResponse> fetchEmployeeFilter(@Query("emp_id") String empId);
}
