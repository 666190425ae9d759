/*
 * Gson wrapper whose getRecords returns the "data" array of SubmitRecord entries, or null if the
 * key is absent.
 */
package app.model.submit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitListResponse {
    @SerializedName("data")
    private List<SubmitRecord> data;

    public List<SubmitRecord> getRecords() {
        return data;
    }
}
