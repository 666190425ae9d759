/*
 * Gson model of the device-submit reply, carrying only the "message" string, which is null when
 * absent.
 */
package app.model.devicesubmit;

import com.google.gson.annotations.SerializedName;

public final class DeviceSubmitResponse {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
