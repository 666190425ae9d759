/*
 * Gson model of the employee-filter reply: a list of DeviceRecord under "data" and a nullable
 * Boolean "user_exist".
 */
package app.model.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserDataResponse {
    @SerializedName("data")
    private List<DeviceRecord> data;

    @SerializedName("user_exist")
    private Boolean userExist;

    public final List<DeviceRecord> getData() {
        return this.data;
    }

    public final Boolean getUserExist() {
        return this.userExist;
    }
}
