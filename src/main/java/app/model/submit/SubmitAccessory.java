/*
 * Gson model of an entry in a SubmitRecord's "device" list, keeping only its "name".
 */
package app.model.submit;

import com.google.gson.annotations.SerializedName;

public class SubmitAccessory {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
