/*
 * Gson model of an accessory in a release record, keeping only its "name".
 */
package app.model.release;

import com.google.gson.annotations.SerializedName;

public class ReleaseAccessory {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
