/*
 * Gson wrapper whose getRecords returns the "data" array of ReleaseRecord entries, or null if the
 * key is absent.
 */
package app.model.release;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReleaseListResponse {
    @SerializedName("data")
    private List<ReleaseRecord> data;

    public List<ReleaseRecord> getRecords() {
        return data;
    }
}
