/*
 * Gson model of a device entry, read from the "id" and "name" keys; either field stays null when
 * its key is absent.
 */
package app.model.device;

import com.google.gson.annotations.SerializedName;

public final class DeviceItem {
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
