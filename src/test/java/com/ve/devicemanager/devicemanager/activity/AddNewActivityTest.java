/*
 * Tests AddNewActivity's employee form against the backend. open waits for the team spinner to
 * fill from the server, and fill types a name and one digit per pin box, then presses submit.
 * takePhoto registers a capture activity, answers the request and feeds the result back. The tests
 * read a full registration back through EmployeeFilterApi, and check the order in which missing
 * fields are reported. They also check how the camera and storage permission requests and the
 * camera dialog behave.
 */
package com.ve.devicemanager.devicemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.EmployeeFilterApi;
import app.model.device.UserDataResponse;

import com.ve.devicemanager.devicemanager.BackendTest;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Registering an employee, and the camera and storage permissions it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AddNewActivityTest extends BackendTest {

    private static AddNewActivity open() throws Exception {
        AddNewActivity activity = Robolectric.setupActivity(AddNewActivity.class);
        Spinner teams = activity.findViewById(R.id.spinnerteam);
        // The spinner has a selected view only after the team list reply is bound, so this waits
        // out the network round trip.
        waitFor(() -> teams.getSelectedView() != null);
        return activity;
    }

    private static void fill(AddNewActivity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.ed_name)).setText(name);
        // Each character goes into its own pin box, so "2001" fills four; an empty id touches no
        // box, so digits from an earlier fill would remain.
        for (int i = 0; i < id.length(); i++) {
            ((EditText) activity.pinView.getChildAt(i)).setText(id.substring(i, i + 1));
        }
        activity.findViewById(R.id.btn_submit).performClick();
    }

    /** Plays the camera app: on RESULT_OK it writes a JPEG to the "output" URI first. */
    private static void takePhoto(AddNewActivity activity, int result) throws Exception {
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        // Adding the component together with a capture filter in the DEFAULT category lets the
        // package manager resolve the implicit capture intent.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Granting the camera permission first makes the click start the capture instead of the
        // permission dialog tested further down.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.imageUser.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The activity sends its target URI in the "output" extra; its path is taken relative to
        // the external storage folder set in BackendTest.
        Uri output = started.intent.getParcelableExtra("output");
        // The provider maps its "deviceManager" root to the same folder of external storage.
        if (result == Activity.RESULT_OK) {
            try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath()))) {
                Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // No data intent comes back, so the picture can only be found at the URI the activity
        // chose.
        shadowOf(activity).receiveResult(started.intent, result, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullFormWithPhotoRegistersTheEmployee() throws Exception {
        AddNewActivity activity = open();
        Spinner teams = activity.findViewById(R.id.spinnerteam);
        // Three teams come from the backend, and Android is selected first.
        assertEquals(3, teams.getCount());
        assertEquals("Android", ((TextView) teams.getSelectedView()).getText().toString());
        takePhoto(activity, Activity.RESULT_OK);
        fill(activity, "Dana Park", "2001");
        // Finishing is the sign that the insert reply was handled.
        waitFor(activity::isFinishing);
        assertEquals("200 record inserted!!", ShadowToast.getTextOfLatestToast());
        // Reading the employee back by id through the app's own Retrofit shows the record reached
        // the backend.
        UserDataResponse read = api(EmployeeFilterApi.class).fetchEmployeeFilter("2001").execute().body();
        assertTrue(read.getUserExist());
        assertEquals("Dana Park", read.getData().get(0).getName());
    }

    @Test
    public void missingFieldsAreReportedInOrderAndNothingIsSent() throws Exception {
        AddNewActivity activity = open();
        // With both fields empty, only the name error appears and no toast, so the name check
        // comes first and stops the rest.
        fill(activity, "", "");
        assertEquals("Enter employee name!!", ((EditText) activity.findViewById(R.id.ed_name)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        fill(activity, "Dana Park", "");
        // Each later fill fixes one field and brings up the next check: id, then photo.
        assertEquals("please insert empId!!!", ShadowToast.getTextOfLatestToast());
        fill(activity, "Dana Park", "2001");
        assertEquals("please click image!!!", ShadowToast.getTextOfLatestToast());
        // A cancelled capture is no photo either.
        takePhoto(activity, Activity.RESULT_CANCELED);
        fill(activity, "Dana Park", "2001");
        // Three toasts so far (id, photo, photo again), so the cancelled capture left the form
        // without a picture.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("please click image!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(api(EmployeeFilterApi.class).fetchEmployeeFilter("2001").execute().body().getUserExist());
        // Stopping the backend makes the team list request fail, so a fresh activity has no team
        // to select; it comes after the read above, which still needs the server.
        backend.stop();
        AddNewActivity noTeams = Robolectric.setupActivity(AddNewActivity.class);
        // No waiting is needed because the spinner stays empty; even with no photo, the team check
        // reports first.
        fill(noTeams, "Dana Park", "2001");
        assertEquals("please select any team!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraAndStorageNeedPermission() throws Exception {
        AddNewActivity activity = open();
        DeviceUtils utils = DeviceUtils.INSTANCE;
        // Without the permission each check returns false and also requests it, as the last
        // recorded request shows.
        assertFalse(utils.checkReadStoragePermission(activity));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(utils.checkWriteStoragePermission(activity));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(utils.checkReadStoragePermission(activity));
        assertTrue(utils.checkWriteStoragePermission(activity));

        // The camera permission is not granted here, so clicking the picture shows a dialog first.
        assertFalse(utils.hasCameraPermission(activity));
        activity.imageUser.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button closes the dialog and asks for camera and write storage together, in
        // that order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        activity.imageUser.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog; the camera permission is then granted by hand, so
        // the checker now reports true.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(utils.hasCameraPermission(activity));

        // A refusal asks again, unless the user chose not to be asked again.
        String[] camera = {Manifest.permission.CAMERA};
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        // Request code 100 with -1 (PERMISSION_DENIED) while no rationale is wanted leaves the
        // last request unchanged, so nothing is asked again.
        activity.onRequestPermissionsResult(100, camera, new int[] {-1});
        assertSame(last, shadowOf(activity).getLastRequestedPermission());
        // With the rationale answer set to true, the same refusal produces a new request object.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(100, camera, new int[] {-1});
        assertNotSame(last, shadowOf(activity).getLastRequestedPermission());
    }
}
