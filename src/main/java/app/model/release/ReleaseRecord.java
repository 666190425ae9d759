/*
 * Gson model of one entry from release_submit_list_new as filtered by employee. It holds the name,
 * emp_id, photos and raw created_at text, the device and accessory lists, and boxed release and
 * submit values, all exposed through read-only getters.
 */
package app.model.release;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReleaseRecord {
    @SerializedName("name")
    private String name;

    @SerializedName("profile_photo")
    private String profilePhoto;

    /**
     * Gson resolves the wildcard to its upper bound and builds ReleaseDevice elements. The getters
     * then cast the list to its exact element type.
     */
    @SerializedName("device")
    private List<? extends ReleaseDevice> devices;

    /**
     * The key is spelled "accesories", as in the other record models.
     */
    @SerializedName("accesories")
    private List<? extends ReleaseAccessory> accessories;

    /**
     * The timestamp is stored as the server's text; no date parsing happens in this class.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("device_pic")
    private String devicePic;

    /**
     * Integer rather than int, so an absent key stays null and callers must check for null before
     * unboxing.
     */
    @SerializedName("device_release")
    private Integer deviceRelease;

    @SerializedName("device_submit")
    private Integer deviceSubmit;

    @SerializedName("emp_id")
    private String empId;

    /**
     * The unchecked cast adds no runtime check because generics are erased, and a null list comes
     * back as null.
     */
    public final List<ReleaseAccessory> getAccessories() {
        return (List<ReleaseAccessory>)this.accessories;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final List<ReleaseDevice> getDevices() {
        return (List<ReleaseDevice>)this.devices;
    }

    public final String getDevicePic() {
        return this.devicePic;
    }

    public final Integer getDeviceRelease() {
        return this.deviceRelease;
    }

    public final Integer getDeviceSubmit() {
        return this.deviceSubmit;
    }

    public final String getEmpId() {
        return this.empId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfilePhoto() {
        return this.profilePhoto;
    }
}
