/*
 * Robolectric tests that drive the issue-device screen of HomeActivity against the test backend.
 * Typing a four-digit employee id looks up the employee, and the device spinner and accessory
 * boxes are filled. The camera is faked, and submitting records a release that the backend then
 * returns. Shared helpers open the screen and type the id, and capture answers the fragment's
 * capture intent as a camera app would.
 */
package app.device.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ReleaseSubmitListApi;
import app.model.release.ReleaseRecord;

import backend.BackendServer;

import com.ve.devicemanager.devicemanager.BackendTest;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

/** Issue a device: employee lookup, device and accessories, camera photo, release. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReleaseFragmentTest extends BackendTest {
    private HomeActivity home;
    private View root;

    /**
     * Each test opens a fresh HomeActivity and waits for the fragment, since it is not in
     * homeFrgment as soon as the issue button is clicked; root is then that fragment's view.
     */
    private void openIssueAndType(String empId) throws InterruptedException {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_issue).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment) != null);
        root = home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment).getView();
        type(empId);
    }

    private void type(String empId) {
        // One character goes into each pin box, so "1003" fills 1, 0, 0, 3; an id shorter than
        // four characters throws from substring.
        int[] pins = {R.id.edPin1, R.id.edPin2, R.id.edPin3, R.id.edPin4};
        for (int i = 0; i < 4; i++) {
            ((EditText) root.findViewById(pins[i])).setText(empId.substring(i, i + 1));
        }
    }

    private CheckBox box(int id) {
        return root.findViewById(id);
    }

    /** Plays the camera app: on RESULT_OK it writes a JPEG to EXTRA_OUTPUT first. */
    private Uri capture(int result) throws Exception {
        // Before the camera view is clicked, a camera activity with an IMAGE_CAPTURE filter is
        // registered so the capture intent resolves, and CAMERA is granted.
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, filter);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        root.findViewById(R.id.cameraDevice).performClick();
        // The fragment's own capture intent is taken back from the shadow; its EXTRA_OUTPUT is the
        // Uri where the photo must be written.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (result == Activity.RESULT_OK) {
            // The photo is 1600 px wide, twice the 800 px checked later, so the test can see the
            // fragment shrink it.
            Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xff3366cc);
            // The file the FileProvider maps it to (its stream can't be closed on JDK 17 in Robolectric).
            File file = new File(Environment.getExternalStorageDirectory(), "deviceManager/" + output.getLastPathSegment());
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The result data is null, as from a camera that writes to EXTRA_OUTPUT; a cancelled
        // result writes no file.
        shadowOf(home).receiveResult(capture, result, null);
        return output;
    }

    private void waitForEmployee(String name) throws InterruptedException {
        TextView view = root.findViewById(R.id.addNewEmp);
        waitFor(() -> view.getText().toString().equals(name));
    }

    @Test
    public void issuesDeviceWithPhotoAndCheckedAccessories() throws Exception {
        // Employee 1003 holds no device on the test backend, so the issue form opens unlocked.
        openIssueAndType("1003");
        waitForEmployee("Chen Li");
        Spinner spinner = root.findViewById(R.id.spinnerDevice);
        // The test waits for three spinner entries before picking the entry at index 1.
        waitFor(() -> spinner.getCount() == 3);
        // As a pick in the drop-down does (Robolectric's one-argument setSelection passes no view).
        spinner.setSelection(1, false);
        // The accessory boxes are refilled for the picked device; the wait ends once the adapter
        // box reads "Other".
        waitFor(() -> "Other".contentEquals(box(R.id.checkbox_adapter).getText()));
        assertEquals("Data cable", box(R.id.checkbox_dataCable).getText().toString());
        // Boxes are filled in list order rather than by name: the headphone box carries Adapter
        // with tag 3, the adapter box carries Other with tag 4, and the fourth box is hidden.
        assertEquals(3, box(R.id.checkbox_headPhone).getTag());
        assertEquals("Adapter", box(R.id.checkbox_headPhone).getText().toString());
        assertEquals(4, box(R.id.checkbox_adapter).getTag());
        assertEquals(View.GONE, box(R.id.checkbox_other).getVisibility());
        // Checking these two boxes should record Adapter and Other, as asserted on the backend
        // below.
        box(R.id.checkbox_headPhone).setChecked(true);
        box(R.id.checkbox_adapter).setChecked(true);
        View submit = root.findViewById(R.id.btn_submit);
        // Without a photo the submit is refused with a toast, and the button stays enabled for a
        // retry.
        submit.performClick();
        assertEquals("please click image!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isEnabled());

        Uri output = capture(Activity.RESULT_OK);
        // The compressed copy lives in the cache images folder under the same file name; its width
        // must be at most 800 although the capture was 1600.
        File compressed = new File(home.getCacheDir(), "images/" + output.getLastPathSegment());
        assertTrue(compressed.length() > 0);
        assertTrue(BitmapFactory.decodeFile(compressed.getPath()).getWidth() <= 800);

        assertTrue(submit.isEnabled());
        submit.performClick();
        // The success dialog appears only after the release request replies, so the test waits for
        // it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Galaxy S9 released to Chen Li", shadowOf(dialog).getMessage().toString());

        // The backend's list for 1003 confirms that the release was stored: the first record, its
        // device, both checked accessories in box order, and device_release 1.
        ReleaseRecord record = api(ReleaseSubmitListApi.class).fetchReleaseSubmitList("1003")
                .execute().body().getRecords().get(0);
        assertEquals("Galaxy S9", record.getDevices().get(0).getName());
        assertEquals(2, record.getAccessories().size());
        assertEquals("Adapter", record.getAccessories().get(0).getName());
        assertEquals("Other", record.getAccessories().get(1).getName());
        assertEquals(1, (int) record.getDeviceRelease());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment) == null);
    }

    @Test
    public void employeeWhoHoldsADeviceIsRefused() throws Exception {
        // Employee 1001 already holds a device: a Snackbar reports it, the name is still shown,
        // and submit and camera are locked.
        openIssueAndType("1001");
        waitFor(() -> home.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("This employee already taken a device.",
                ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals("Asha Rao", ((TextView) root.findViewById(R.id.addNewEmp)).getText().toString());
        assertFalse(root.findViewById(R.id.btn_submit).isEnabled());
        assertFalse(root.findViewById(R.id.cameraDevice).isClickable());

        // A later employee who holds nothing, on the same screen, can be issued a device again.
        type("1002");
        waitForEmployee("Ben Carter");
        assertTrue(root.findViewById(R.id.cameraDevice).isClickable());
        assertTrue(root.findViewById(R.id.btn_submit).isClickable());
    }

    @Test
    public void cancelledPhotoAndUnknownEmployeeAreRefused() throws Exception {
        openIssueAndType("1003");
        waitForEmployee("Chen Li");
        Spinner spinner = root.findViewById(R.id.spinnerDevice);
        waitFor(() -> spinner.getCount() == 3);
        // A cancelled capture leaves no photo, so submit gets the same toast as having none.
        capture(Activity.RESULT_CANCELED);
        root.findViewById(R.id.btn_submit).performClick();
        assertEquals("please click image!!!", ShadowToast.getTextOfLatestToast());

        // An unknown id resets the name view to the addEmp string; even with a device and photo
        // chosen, submit then reports the missing employee.
        type("9999");
        waitForEmployee(home.getString(R.string.addEmp));
        spinner.setSelection(1, false);
        waitFor(() -> "Other".contentEquals(box(R.id.checkbox_adapter).getText()));
        capture(Activity.RESULT_OK);
        root.findViewById(R.id.btn_submit).performClick();
        assertEquals("Employee not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutADeviceListNothingIsSentAndFailuresAreShown() throws Exception {
        // The port is kept so the backend can restart where the app points. While the backend is
        // stopped, opening the screen ends in two failure toasts.
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        openIssueAndType("1003");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Retyping the id fetches the employee again, but the device list stays empty, so submit
        // asks for a device.
        backend = BackendServer.start(port);
        type("1003");
        waitForEmployee("Chen Li");
        capture(Activity.RESULT_OK);
        root.findViewById(R.id.btn_submit).performClick();
        assertEquals("please select device!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheLookupRepliesIsHarmless() throws Exception {
        openIssueAndType("1003");
        // This leaves the screen before the lookup replies; the test passes once the reply is
        // logged under responseEmp without a crash.
        home.onBackPressed();
        waitFor(() -> !ShadowLog.getLogsForTag("responseEmp").isEmpty());
    }
}
