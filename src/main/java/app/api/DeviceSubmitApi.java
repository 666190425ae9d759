/*
 * Retrofit interface that POSTs a multipart "device-submit" request with the text parts "device"
 * and "emp_id", parsed into a DeviceSubmitResponse.
 */
package app.api;

import app.model.devicesubmit.DeviceSubmitResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DeviceSubmitApi {
    @Multipart
    @POST("device-submit")
    Call<DeviceSubmitResponse> submitDevice(@Part("device") RequestBody device, @Part("emp_id") RequestBody employeeId);
}
