/*
 * Covers four small helpers under Robolectric. Logger's prefix, formatting and level gate are
 * checked through ShadowLog. ConnectionTracker's single instance and its refusal to bind into a
 * stopped package are checked through the shadow application's bound and unbound connection lists.
 * PackageManagerWrapper matches a uid to a package, and HandlerExecutor posts to a given Looper.
 * Each test sets up its own shadow state and shares nothing with the others.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.logging.Logger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The logger, connection tracker, package-manager wrapper and handler executor. */
@RunWith(RobolectricTestRunner.class)
public class GmsPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggerPrefixesItsPartsAndFormatsOnlyWithArguments() {
        // The extra parts x and y become the prefix [x,y], and %d is filled from the argument,
        // giving "[x,y] 5 left" at ERROR level.
        new Logger("T", "x", "y").e("%d left", 5);
        // With no arguments the text is left as it is; passing "100%" through a format call would
        // fail, because a trailing % is not a valid conversion.
        new Logger("T").e("100%");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals("[x,y] 5 left", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("100%", logs.get(1).msg);
    }

    @Test
    public void loggerWritesDebugOnlyFromItsLoggableLevel() {
        // With loggable set from INFO up for tag D, the debug call just below must write nothing.
        ShadowLog.setLoggable("D", Log.INFO);
        Logger quiet = new Logger("D");
        quiet.d("hidden");
        assertFalse(quiet.isLoggable(Log.DEBUG));
        assertTrue(quiet.isLoggable(Log.INFO));
        // Only after the level is lowered does a debug call log; the count of one below proves the
        // earlier hidden call left no entry.
        ShadowLog.setLoggable("D", Log.DEBUG);
        new Logger("D").d("shown %s", "now");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("D");
        assertEquals(1, logs.size());
        assertEquals("shown now", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
    }

    @Test
    public void trackerBindsAllButAStoppedPackage() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "com.stopped";
        // The stopped flag is what sets this package apart from com.open, which is not installed
        // at all.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ServiceConnection conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) { }
            public void onServiceDisconnected(ComponentName name) { }
        };
        com.google.android.gms.common.stats.ConnectionTracker tracker = com.google.android.gms.common.stats.ConnectionTracker.getInstance();
        assertSame(tracker, com.google.android.gms.common.stats.ConnectionTracker.getInstance());
        Intent toStopped = new Intent().setClassName("com.stopped", "com.stopped.S");
        // The refused bind returns false and never reaches the context, so no connection is
        // recorded.
        assertFalse(tracker.bindService(app, "x", toStopped, conn, 1));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // An uninstalled package is not treated as stopped, so this bind goes through to the
        // context.
        Intent open = new Intent("some.ACTION").setPackage("com.open");
        assertTrue(tracker.bindService(app, "x", open, conn, 1));
        assertEquals(conn, shadowOf(app).getBoundServiceConnections().get(0));
        // Unbinding hands the same connection object on to the context.
        tracker.unbindService(app, conn);
        assertEquals(conn, shadowOf(app).getUnboundServiceConnections().get(0));
    }

    @Test
    public void packageBelongsOnlyToItsOwnUid() {
        int uid = app.getApplicationInfo().uid;
        com.google.android.gms.common.wrappers.PackageManagerWrapper pm = new com.google.android.gms.common.wrappers.PackageManagerWrapper(app);
        assertTrue(pm.uidHasPackageName(uid, app.getPackageName()));
        // Another uid with the same package name must be refused, so installation alone is not
        // enough.
        assertFalse(pm.uidHasPackageName(uid + 1, app.getPackageName()));
    }

    @Test
    public void executorRunsTheTaskLaterOnItsLooper() {
        HandlerThread thread = new HandlerThread("gms");
        thread.start();
        Looper looper = thread.getLooper();
        // Pausing the looper keeps the posted task queued, so the null check below shows that
        // execute returned without running it.
        shadowOf(looper).pause();
        Thread[] ran = new Thread[1];
        new com.google.android.gms.common.util.concurrent.HandlerExecutor(looper).execute(() -> ran[0] = Thread.currentThread());
        assertNull(ran[0]);
        // idle runs the queue on the looper's own thread, so the task records the HandlerThread
        // rather than the test thread.
        shadowOf(looper).idle();
        assertSame(thread, ran[0]);
        thread.quit();
    }
}
