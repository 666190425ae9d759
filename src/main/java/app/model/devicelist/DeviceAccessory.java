/*
 * Gson model of an accessory inside a device-list entry, with nullable id and name read from the
 * matching keys.
 */
package app.model.devicelist;

import com.google.gson.annotations.SerializedName;

public final class DeviceAccessory {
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
