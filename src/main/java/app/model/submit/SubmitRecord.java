package app.model.submit;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SubmitRecord {
    @SerializedName("name")
    private String name;

    @SerializedName("profile_photo")
    private String profilePhoto;

    /**
     * Filled from JSON but also settable, so a caller can overwrite the parsed value.
     */
    @SerializedName(value = "position")
    private int position;

    /**
     * The "device" key fills SubmitAccessory items, which carry only a name.
     */
    @SerializedName("device")
    private List<? extends SubmitAccessory> devices;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("device_release")
    private Long deviceRelease;

    @SerializedName("device_submit")
    private Long deviceSubmit;

    @SerializedName("emp_id")
    private String empId;

    public final void setPosition(int position) {
        this.position = position;
    }
    /**
     * Boxes the int, so this never returns null.
     */
    public final Integer getPosition() {
        return position;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Builds fresh formatters on each call because SimpleDateFormat keeps mutable state. The round
     * trip through "dd MMM yyyy" drops the time of day, so the result is midnight of that day.
     * Both formats use the default time zone; the month name is English, which Date reads. A
     * missing or unparseable date gives null.
     */
    public final Date parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Date parsed = null;
        try {
            parsed = date == null ? null : inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (parsed == null) {
            return null;
        }
        String formatted = outputFormat.format(parsed);
        Log.i("DATE", "" + formatted);
        return (new Date(formatted));
    }

    public final List<SubmitAccessory> getDevices() {
        return (List<SubmitAccessory>)this.devices;
    }

    public final Long getDeviceRelease() {
        return this.deviceRelease;
    }

    public final Long getDeviceSubmit() {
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

    /**
     * Reparses createdAt on every call.
     */
    public final Date getCreatedDate() {

        return parseDate(createdAt);
    }
}
