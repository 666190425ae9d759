/*
 * Gson model of one device in the device-list reply, holding its id, name and accessory list.
 */
package app.model.devicelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeviceListItem {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * The key is "accesories" as the server sends it; the list is null if the key is missing or
     * null.
     */
    @SerializedName("accesories")
    private List<DeviceAccessory> accessories;

    public final List<DeviceAccessory> getAccessories() {
        return this.accessories;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
