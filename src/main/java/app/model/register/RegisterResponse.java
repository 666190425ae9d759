/*
 * Gson model holding the "message" string from the device-release reply.
 */
package app.model.register;

import com.google.gson.annotations.SerializedName;

public final class RegisterResponse {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
