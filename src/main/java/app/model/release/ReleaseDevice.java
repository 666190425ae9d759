/*
 * Gson model of a device in a release record, keeping only its "name".
 */
package app.model.release;

import com.google.gson.annotations.SerializedName;

public class ReleaseDevice {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
