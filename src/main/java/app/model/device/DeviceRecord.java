/*
 * Gson model of one employee record in the employee-filter reply. It holds the name, profile
 * photo, device and accessory lists, device picture and two integer values, all exposed through
 * read-only getters.
 */
package app.model.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeviceRecord {
    @SerializedName("name")
    private String name;

    /**
     * Typed as Object, so Gson accepts any JSON type here, producing for example a String, a
     * number, a map or null.
     */
    @SerializedName("profile_photo")
    private Object profilePhoto;

    @SerializedName("device")
    private List<DeviceItem> devices;

    /**
     * The key is spelled "accesories" and must match the server's key exactly for Gson to fill
     * this list.
     */
    @SerializedName("accesories")
    private List<AccessoryItem> accessories;

    @SerializedName("device_pic")
    private String devicePic;

    /**
     * These are primitive ints, so an absent or null key leaves 0 rather than null.
     */
    @SerializedName("device_release")
    private int deviceRelease;

    @SerializedName("device_submit")
    private int deviceSubmit;

    public final List<AccessoryItem> getAccessories() {
        return this.accessories;
    }

    public final List<DeviceItem> getDevices() {
        return this.devices;
    }

    public final String getDevicePic() {
        return this.devicePic;
    }

    public final int getDeviceRelease() {
        return this.deviceRelease;
    }

    public final int getDeviceSubmit() {
        return this.deviceSubmit;
    }

    public final String getName() {
        return this.name;
    }

    public final Object getProfilePhoto() {
        return this.profilePhoto;
    }
}
