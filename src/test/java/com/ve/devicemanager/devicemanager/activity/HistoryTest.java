/*
 * Robolectric tests that open ListActivity, DetailActivity and ZoomImageActivity against the
 * backend from BackendTest and check what each screen shows. After opening a screen, a test waits
 * until the asynchronous reply has reached it before asserting on adapters or views. RecyclerView
 * rows only exist after a measure and layout pass, which row() forces. One test stops the backend
 * and binds a plain HttpServer to the same port, so requests the app sends there get canned
 * replies. It then stops that server in finally, so later requests fail.
 */
package com.ve.devicemanager.devicemanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.DeviceReleaseApi;
import app.devicemanager.submit.adapter.GroupedDeviceAdapter;

import com.sun.net.httpserver.HttpServer;
import com.ve.devicemanager.devicemanager.BackendTest;
import com.ve.devicemanager.devicemanager.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import uk.co.senab.photoview.PhotoView;

/** History by day, an employee's detail and the zoom screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends BackendTest {

    /**
     * The adapter is not there right after setup, so this helper waits for it. Every header check
     * below goes through here and gets a freshly loaded list.
     */
    private static ListActivity openList() throws InterruptedException {
        ListActivity list = Robolectric.setupActivity(ListActivity.class);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Collects getHeaderId for every position so a whole grouping can be compared at once. Equal
     * neighbouring ids, as in {0, 0, 1, 2}, mean the rows share one header.
     */
    private static long[] headerIds(ListActivity list) {
        GroupedDeviceAdapter adapter = list.getAdapter();
        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = adapter.getHeaderId(i);
        }
        return ids;
    }

    /**
     * Under Robolectric a RecyclerView has no view holders until it is measured and laid out, so a
     * 480 by 2000 pass is forced first. A position that did not fit would give a null holder, and
     * reading itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recordsOfOneDayShareAHeader() throws Exception {
        // Newest first: 06-12, 06-12, 06-11, 06-10.
        assertArrayEquals(new long[] {0, 0, 1, 2}, headerIds(openList()));
        // The backend rejects a release whose file part is missing, has no file name or is empty,
        // so even three bytes with a file name are enough here.
        RequestBody picture = RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3});
        MediaType text = MediaType.parse("text/plain");
        // execute() runs the call synchronously, so the record is stored before the list is
        // reopened. Its result is not checked; the header assertion below is what shows the
        // release was stored.
        api(DeviceReleaseApi.class).releaseDevice(MultipartBody.Part.createFormData("device_pic", "d.jpg", picture),
                RequestBody.create(text, "1"), RequestBody.create(text, "1002"), RequestBody.create(text, "")).execute();
        // Today's release comes first and differs from the second record.
        assertArrayEquals(new long[] {0, 1, 1, 2, 3}, headerIds(openList()));
    }

    private static DetailActivity openDetail(String employeeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("employeeId", employeeId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void repliesWithoutRecordsOrDatesAndFailedRequestsLeaveTheScreensUp() throws Exception {
        // The replacement must take the very port the backend had, because the app keeps sending
        // to that address; stopping the backend first frees the port.
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        // A one-element array, so the handler lambda reads whatever reply the test sets later;
        // "{}" has no data key at all.
        String[] reply = {"{}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every method and path gets status 200 with the current reply, so the list and detail
        // requests see the same body.
        server.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals(0, openList().getAdapter().getItemCount());
            TextView id = openDetail("1001").findViewById(R.id.tv_empId);
            // Waiting for a log under the responseEmp2 tag gives the detail reply time to arrive;
            // without it, the empty id would prove nothing.
            waitFor(() -> !ShadowLog.getLogsForTag("responseEmp2").isEmpty());
            assertEquals("", id.getText().toString());

            // The second record has no creation date: it starts a header of its own, which is blank.
            reply[0] = "{\"data\":[{\"name\":\"Asha Rao\",\"created_at\":\"2019-06-12 14:05:00\",\"device\":[{\"name\":\"Pixel 3\"}],"
                    + "\"device_release\":1,\"device_submit\":0},{\"name\":\"Ben Ode\",\"device\":[{\"name\":\"Galaxy S9\"}]}]}";
            ListActivity list = openList();
            assertArrayEquals(new long[] {0, 1}, headerIds(list));
            // Binding row 1, the record without created_at, must not throw.
            row(list.getRecyclerView(), 1);
        } finally {
            // Afterwards nothing listens on the port, so the detail opened below has its request
            // fail.
            server.stop(0);
        }
        openDetail("1001");
        // The failure must surface as a toast; the test ends once one has been shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void tappingARowOpensThatEmployee() throws Exception {
        ListActivity list = openList();
        // The click goes to the relativeDetails view inside the second row, whose record belongs
        // to employee 1002.
        row(list.getRecyclerView(), 1).findViewById(R.id.relativeDetails).performClick();
        // Robolectric does not start the next activity; it hands back the intent that was sent, so
        // its target and extra can be read.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("employeeId"));
    }

    @Test
    public void detailShowsTheEmployeeAndReleasedRecords() throws Exception {
        DetailActivity detail = openDetail("1001");
        TextView id = detail.findViewById(R.id.tv_empId);
        // Once the id shows with its VE prefix, the reply has been bound, so the name and the
        // record list below are read without waiting again.
        waitFor(() -> "VE1001".equals(id.getText().toString()));
        assertEquals("Asha Rao", ((TextView) detail.findViewById(R.id.tv_empName)).getText().toString());
        RecyclerView records = detail.findViewById(R.id.recyclerRelease);
        assertEquals(2, records.getAdapter().getItemCount());
        // The expected text keeps the trailing space after the last accessory name.
        assertEquals("Data cable, Other ", ((TextView) row(records, 0).findViewById(R.id.dataCable)).getText().toString());

        detail.findViewById(R.id.imageEmp).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("", zoom.getStringExtra("image"));
        // The backend serves profile photos as root + "media/" + the file name, so swapping "api/"
        // in the base URL gives the same address.
        assertEquals(backend.baseUrl().replace("api/", "media/profile_1001.jpg"), zoom.getStringExtra("profile"));
    }

    @Test
    public void zoomShowsThePictureAndTheCrossCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomImageActivity.class).putExtra("image", "media/x.jpg");
        ZoomImageActivity zoom = Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();
        PhotoView picture = zoom.findViewById(R.id.imageView);
        // Glide tags its target view with the request it starts, so a Request in the tag shows
        // that a load of the image extra began.
        assertTrue(picture.getTag() instanceof com.bumptech.glide.request.Request);
        // The view still holds the drawable made from R.drawable.male, not the loaded picture.
        assertEquals(R.drawable.male, shadowOf(picture.getDrawable()).getCreatedFromResId());
        zoom.findViewById(R.id.imageCross).performClick();
        // isFinishing() turns true as soon as finish() is called, which the cross's click must do.
        assertTrue(zoom.isFinishing());
    }
}
