/*
 * Gson wrapper for the device-list reply; getData returns the "data" array, or null if that key is
 * absent.
 */
package app.model.devicelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeviceListResponse {
    @SerializedName("data")
    private List<DeviceListItem> data;

    public final List<DeviceListItem> getData() {
        return this.data;
    }
}
