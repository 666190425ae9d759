/*
 * Retrofit interface whose single call GETs "device-list" and parses the reply into a
 * DeviceListResponse.
 */
package app.api;

import app.model.devicelist.DeviceListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DeviceListApi {
    @GET("device-list")
    Call<DeviceListResponse> fetchDeviceList();
}
