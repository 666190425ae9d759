/*
 * Retrofit interface that POSTs a multipart "device-release" request with one image part and three
 * named text parts, parsed into a RegisterResponse.
 */
package app.api;

import app.model.register.RegisterResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DeviceReleaseApi {
    /**
     * The image Part has no name in its annotation, so the MultipartBody.Part passed in must carry
     * its own form name and filename.
     */
    @Multipart
    @POST("device-release")
    Call<RegisterResponse> releaseDevice(@Part MultipartBody.Part image, @Part("device") RequestBody device, @Part("emp_id") RequestBody employeeId, @Part("accessories") RequestBody accessories);
}
