/*
 * Robolectric tests of the submit screen that takes a device back. Typing the holder's four-digit
 * id lists that employee's device in a RecyclerView. Submit opens a confirmation dialog, whose Yes
 * records the return on the test backend.
 */
package app.device.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.EmployeeFilterApi;

import com.ve.devicemanager.devicemanager.BackendTest;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Taking a device back: the holder's id lists the device, Yes marks it returned. */
@RunWith(RobolectricTestRunner.class)
public class SubmitFragmentTest extends BackendTest {
    private HomeActivity home;

    private View openWithId(String id) {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_submit).performClick();
        // Idling the main looper runs the pending fragment commit, so the fragment's view exists
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        View view = home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment).getView();
        type(view, id);
        return view;
    }

    private static void type(View view, String id) {
        int[] pins = {R.id.edPin1, R.id.edPin2, R.id.edPin3, R.id.edPin4};
        for (int i = 0; i < 4; i++) {
            ((EditText) view.findViewById(pins[i])).setText(id.substring(i, i + 1));
        }
    }

    @Test
    public void holderReturnsTheDevice() throws Exception {
        View view = openWithId("1001");
        RecyclerView list = view.findViewById(R.id.recyclerSubmit);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list at 480 by 800 makes it create its rows; without this,
        // getChildAt(0) has no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Galaxy S9", ((TextView) row.findViewById(R.id.deviceName)).getText().toString());
        TextView cable = row.findViewById(R.id.checkbox_dataCable);
        TextView other = row.findViewById(R.id.checkbox_other);
        // The held device's accessories, Data cable and Other, show on their boxes.
        assertEquals(View.VISIBLE, cable.getVisibility());
        assertEquals("Data cable", cable.getText().toString());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals("Other", other.getText().toString());

        view.findViewById(R.id.btn_submit).performClick();
        // Yes in the confirmation dialog sends the return, and the toast names the device and the
        // employee once the reply comes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Galaxy S9 submitted by Asha Rao", ShadowToast.getTextOfLatestToast());
        // The backend's employee filter for 1001 now reports device_submit 1.
        assertEquals(1, api(EmployeeFilterApi.class).fetchEmployeeFilter("1001").execute().body()
                .getData().get(0).getDeviceSubmit());
    }

    @Test
    public void unknownIdIsNotFound() throws Exception {
        TextView name = openWithId("9999").findViewById(R.id.addNewEmp);
        // An unknown id shows the not-found text in the name view.
        waitFor(() -> "Employee not found".equals(name.getText().toString()));
    }

    @Test
    public void afterAHolderNeitherAnEmployeeWithoutDeviceNorAnUnknownIdCanSubmit() throws Exception {
        View view = openWithId("1001");
        RecyclerView list = view.findViewById(R.id.recyclerSubmit);
        TextView name = view.findViewById(R.id.addNewEmp);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        type(view, "1003");
        waitFor(() -> "Chen Li".equals(name.getText().toString()));
        // Switching to an employee without a device empties the list, and submit then opens no
        // dialog.
        assertEquals(0, list.getAdapter().getItemCount());
        view.findViewById(R.id.btn_submit).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Going back to the holder refills the list; after that, an unknown id must also keep
        // submit from opening a dialog.
        type(view, "1001");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        type(view, "9999");
        waitFor(() -> "Employee not found".equals(name.getText().toString()));
        view.findViewById(R.id.btn_submit).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingBeforeTheLookupRepliesIsHarmless() throws Exception {
        openWithId("1001");
        // As on the release screen, leaving before the reply must not crash, and the reply's log
        // entry ends the wait.
        home.onBackPressed();
        waitFor(() -> !ShadowLog.getLogsForTag("responseEmp").isEmpty());
    }
}
