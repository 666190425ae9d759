/*
 * Retrofit interface that POSTs a multipart "employee-register" request with an image part plus
 * team, emp_id and name text parts; the reply body is parsed as a plain Object.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EmployeeRegisterApi {
    @Multipart
    @POST("employee-register")
    Call<Object> registerEmployee(@Part MultipartBody.Part image, @Part("team") RequestBody team, @Part("emp_id") RequestBody employeeId, @Part("name") RequestBody name);
}
