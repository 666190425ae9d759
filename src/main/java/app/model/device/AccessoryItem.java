/*
 * Gson model of an accessory, read from the "id" and "name" JSON keys; either field stays null
 * when its key is absent.
 */
package app.model.device;

import com.google.gson.annotations.SerializedName;

public final class AccessoryItem {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
