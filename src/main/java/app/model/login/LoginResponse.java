/*
 * Gson model of the login reply with string "message" and "status" fields; the status is kept as
 * raw text.
 */
package app.model.login;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
