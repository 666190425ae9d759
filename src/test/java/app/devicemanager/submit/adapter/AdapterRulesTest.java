/*
 * Robolectric unit tests of the row adapters and the record parsing behind the issue, submit and
 * history screens. Records are built from JSON with Gson, and rows are created on a detached
 * FrameLayout and bound directly. The left-hand drawable of a text view tells which mark a row
 * shows, and no backend is involved.
 */
package app.devicemanager.submit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.device.UserDataResponse;
import app.model.release.ReleaseRecord;
import app.model.submit.SubmitRecord;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ve.devicemanager.devicemanager.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dates, text and row binding of the adapters that the issue, submit and history jobs use. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * These are the two left-hand marks a row can carry, compared by resource id.
     */
    private static final int CHECK = R.drawable.ic_device_success_check, CROSS = R.drawable.ic_device_cross;
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied before any row is inflated, so the layouts resolve its
        // attributes.
        activity.setTheme(R.style.AppTheme);
        parent = new FrameLayout(activity);
    }

    /**
     * TypeToken.getParameterized gives Gson the type ArrayList<type>, since the erased T alone
     * would give untyped maps.
     */
    private static <T> ArrayList<T> list(Class<T> type, String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** The resource id of the mark left of a row's text, 0 for none. */
    private static int mark(TextView view) {
        // Index 0 is the left drawable, and getCreatedFromResId gives the resource it was loaded
        // from.
        Drawable d = view.getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void createdDateDropsTheTimeOfDayInAnyLocaleAndIsNullWhenUnreadable() {
        SubmitRecord r = new Gson().fromJson("{\"created_at\":\"2019-06-12 14:05:00\"}", SubmitRecord.class);
        // Month 5 is June, because GregorianCalendar counts months from 0; the expected date is
        // midnight, so the 14:05 is dropped.
        assertEquals(new GregorianCalendar(2019, 5, 12).getTime(), r.getCreatedDate());
        Locale locale = Locale.getDefault();
        // Parsing under a French default locale must give the same date, and the old locale is
        // restored even if the assert fails.
        Locale.setDefault(Locale.FRENCH);
        try {
            assertEquals(new GregorianCalendar(2019, 5, 12).getTime(), r.getCreatedDate());
        } finally {
            Locale.setDefault(locale);
        }
        // A date in another pattern and a missing created_at both give null rather than throwing.
        assertNull(new Gson().fromJson("{\"created_at\":\"12.06.2019\"}", SubmitRecord.class).getCreatedDate());
        assertNull(new Gson().fromJson("{}", SubmitRecord.class).getCreatedDate());
    }

    @Test
    public void detailRowsShowDayTimeDeviceAccessoriesAndMarksOnlyForOne() {
        ArrayList<ReleaseRecord> records = list(ReleaseRecord.class, "[{\"created_at\":\"2019-06-12 14:05:00\","
                + "\"device\":[{\"name\":\"Galaxy S9\"}],\"accesories\":[{\"name\":\"Data cable\"},{\"name\":\"Other\"}],"
                + "\"device_release\":1,\"device_submit\":0},{\"created_at\":\"2019-06-10 10:15:00\",\"device\":[],"
                + "\"device_release\":0,\"device_submit\":1},{\"created_at\":\"2019-06-10\",\"device\":[]}]");
        DeviceListAdapter adapter = new DeviceListAdapter(records, activity, null);
        // These are the expected release and submit marks for each record: 1 and 0 give check and
        // cross, 0 and 1 give the reverse, and absent flags give two crosses.
        int[][] marks = {{CHECK, CROSS}, {CROSS, CHECK}, {CROSS, CROSS}};
        // One row, bound again for each record, as a recycled row is.
        DeviceListAdapter.DeviceViewHolder h = adapter.onCreateViewHolder(parent, 0);
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(h, i);
            assertEquals(marks[i][0], mark(h.getReleaseView()));
            assertEquals(marks[i][1], mark(h.getSubmitView()));
            if (i == 0) {
                // The first record fills every field: day and month, hour and minute, the device
                // name, and the accessories joined with ", " plus a trailing space.
                assertEquals("12 Jun", h.getDateView().getText().toString());
                assertEquals("14:05", h.getTimeView().getText().toString());
                assertEquals("Galaxy S9", h.getNameView().getText().toString());
                assertEquals("Data cable, Other ", h.getDataView().getText().toString());
            } else {
                // Records without accessories clear the data text instead of keeping the previous
                // row's.
                assertEquals("", h.getDataView().getText().toString());
            }
        }
        // A creation time that does not parse shows no day and no time.
        assertEquals("", h.getDateView().getText().toString());
        // The same holder was bound before, so empty text here also shows that the earlier
        // record's day and time were cleared.
        assertEquals("", h.getTimeView().getText().toString());
        // The shared joiner turns an empty array into an empty string.
        assertEquals("", DeviceListAdapter.joiner.join(new String[0]));
    }

    /** Binds each history record into a fresh row, after checking the first record's header. */
    private GroupedDeviceAdapter.ItemViewHolder[] historyRows(String json) {
        ArrayList<SubmitRecord> items = list(SubmitRecord.class, json);
        GroupedDeviceAdapter adapter = new GroupedDeviceAdapter(null, items, activity);
        // The same list is both passed to the constructor and added with addItems before anything
        // is bound.
        adapter.addItems(items);
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(header, 0);
        // The header for position 0 shows the day, month and year of the first record.
        assertEquals("12 Jun 2019", ((TextView) header.itemView).getText().toString());
        GroupedDeviceAdapter.ItemViewHolder[] rows = new GroupedDeviceAdapter.ItemViewHolder[items.size()];
        for (int i = 0; i < rows.length; i++) {
            // Each record gets a new holder, unlike the rebinding above, and every row must show
            // the employee name.
            rows[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(rows[i], i);
            assertEquals("Asha Rao", rows[i].employeeName.getText().toString());
        }
        return rows;
    }

    @Test
    public void historyHeaderShowsTheDayAndRowsMarkOneAsCheckAndZeroAsCross() {
        GroupedDeviceAdapter.ItemViewHolder[] rows = historyRows("[{\"name\":\"Asha Rao\",\"emp_id\":\"1001\","
                + "\"created_at\":\"2019-06-12 14:05:00\",\"device\":[{\"name\":\"Galaxy S9\"}],"
                + "\"device_release\":1,\"device_submit\":0},{\"name\":\"Asha Rao\",\"device\":[{\"name\":\"Pixel 3\"}],"
                + "\"device_release\":0,\"device_submit\":1}]");
        assertEquals("Galaxy S9", rows[0].deviceName.getText().toString());
        // The employee id is shown after an "AC " prefix.
        assertEquals("AC 1001", rows[0].employeeId.getText().toString());
        assertEquals(CHECK, mark(rows[0].releaseView));
        assertEquals(CROSS, mark(rows[0].submitView));
        // The second record has no created_at yet still binds, with marks that are the reverse of
        // the first.
        assertEquals(CROSS, mark(rows[1].releaseView));
        assertEquals(CHECK, mark(rows[1].submitView));
    }

    @Test
    public void historyRowWithNullReleaseFlagShowsNoMarksButKeepsTheName() {
        GroupedDeviceAdapter.ItemViewHolder row = historyRows("[{\"name\":\"Asha Rao\",\"emp_id\":\"1001\","
                + "\"created_at\":\"2019-06-12 14:05:00\",\"device\":[{\"name\":\"Galaxy S9\"}],\"device_submit\":1}]")[0];
        // With device_release missing, neither mark is drawn, not even for device_submit 1.
        assertEquals(0, mark(row.releaseView));
        assertEquals(0, mark(row.submitView));
    }

    @Test
    public void issueRowShowsAccessoriesOnTheirBoxesAndAnEmployeeWithoutDeviceHidesThem() {
        // There are three issue rows: a device with all four accessories and a picture, an
        // employee with nothing, and a device with only the headphone, id 2.
        ArrayList<UserDataResponse> rows = list(UserDataResponse.class, "[{\"user_exist\":true,\"data\":[{"
                + "\"device\":[{\"id\":2,\"name\":\"Galaxy S9\"}],\"accesories\":[{\"id\":1,\"name\":\"Data cable\"},"
                + "{\"id\":2,\"name\":\"Headphone\"},{\"id\":3,\"name\":\"Adapter\"},{\"id\":4,\"name\":\"Other\"}],"
                + "\"device_pic\":\"media/s9.jpg\"}]},{\"user_exist\":true,\"data\":[{\"device\":[],\"accesories\":[]}]},"
                + "{\"user_exist\":true,\"data\":[{\"device\":[{\"id\":3,\"name\":\"Pixel 3\"}],\"accesories\":[{\"id\":2,\"name\":\"Headphone\"}]}]}]");
        // The media URL property is set before the adapter binds the row that has a device_pic.
        System.setProperty("devicemanager.mediaUrl", "http://127.0.0.1:9/");
        DeviceIssueAdapter adapter = new DeviceIssueAdapter(rows, activity, null);
        DeviceIssueAdapter.ViewHolder h = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(h, 0);
        CheckBox[] boxes = {h.getCheckBoxDataCable(), h.getCheckBoxHeadPhone(), h.getCheckBoxAdapter(), h.getCheckBoxOther()};
        String[] names = {"Data cable", "Headphone", "Adapter", "Other"};
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, boxes[i].getVisibility());
            assertEquals(names[i], boxes[i].getText().toString());
            // Each box shows its accessory name and carries its id as its tag, 1 to 4 in order.
            assertEquals(i + 1, boxes[i].getTag());
        }
        assertEquals("Galaxy S9", h.getDeviceName().getText().toString());
        assertEquals(View.VISIBLE, h.getDeviceImage().getVisibility());
        // Bound again to an employee with only the headphone, the row shows that box alone.
        adapter.onBindViewHolder(h, 2);
        for (int i = 0; i < 4; i++) {
            // Only the box at index 1, the headphone's box as in row 0, stays visible; the rest
            // become INVISIBLE, not GONE.
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, boxes[i].getVisibility());
        }
        adapter.onBindViewHolder(h, 1);
        for (CheckBox box : boxes) {
            assertEquals(View.INVISIBLE, box.getVisibility());
        }
        // An employee without a device gets the no-device text, every box invisible, and the
        // device image GONE.
        assertEquals("No device issue to this employee..", h.getDeviceName().getText().toString());
        assertEquals(View.GONE, h.getDeviceImage().getVisibility());
    }
}
