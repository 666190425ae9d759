/*
 * Tests the entry screens against the backend. splashHandsOver starts SplashActivity and waits for
 * the screen it opens, and login fills in and submits LoginActivity's form. The tests check where
 * each path leads, what SharedPrefs holds afterwards, and which toasts or field errors appear. The
 * last test clicks Home's buttons and reads which fragment fills the home container, or which
 * activity starts.
 */
package com.ve.devicemanager.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import app.device.submit.DeviceReleaseFragment;
import app.device.submit.SubmitFragment;

import com.ve.devicemanager.devicemanager.activity.HomeActivity;
import com.ve.devicemanager.devicemanager.activity.ListActivity;
import com.ve.devicemanager.devicemanager.activity.LoginActivity;
import com.ve.devicemanager.devicemanager.activity.SplashActivity;
import com.ve.devicemanager.devicemanager.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Splash, login and home: how the app starts and reaches its screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    private Intent splashHandsOver() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent, since getNextStartedActivity
        // removes it from the queue.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Back from the next screen must not return to the splash.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void splashOpensLoginThenHomeOnceLoggedIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashHandsOver().getComponent().getClassName());
        // With the flag set directly, a second splash must choose home without a login round trip.
        SharedPrefs.setLoggedIn(true);
        assertEquals(HomeActivity.class.getName(), splashHandsOver().getComponent().getClassName());
    }

    private LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edUser)).setText(user);
        ((EditText) activity.findViewById(R.id.edPassword)).setText(password);
        activity.findViewById(R.id.btnlogin).performClick();
        return activity;
    }

    @Test
    public void loginWithStoredUserOpensHome() throws Exception {
        LoginActivity activity = login("admin", "admin123");
        // peek leaves the intent in the queue for the next line; the login reply arrives on the
        // main looper that waitFor runs.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPrefs.isLoggedIn());
        assertEquals("Welcome admin", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithWrongPasswordStays() throws Exception {
        LoginActivity activity = login("admin", "wrong");
        // The dialog closing marks that the reply was handled; after that, no screen may have
        // started.
        waitFor(() -> !LoginActivity.getProgressDialog(activity).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPrefs.isLoggedIn());
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsSent() {
        // Both empty fields are flagged at once and no request starts, so the progress dialog
        // never shows.
        LoginActivity activity = login("", "");
        assertEquals("Enter username!!", ((EditText) activity.findViewById(R.id.edUser)).getError().toString());
        assertEquals("Enter password!!", ((EditText) activity.findViewById(R.id.edPassword)).getError().toString());
        assertFalse(LoginActivity.getProgressDialog(activity).isShowing());
        // A filled user field clears only its own error; the empty password is still flagged.
        activity = login("admin", "");
        assertNull(((EditText) activity.findViewById(R.id.edUser)).getError());
        assertEquals("Enter password!!", ((EditText) activity.findViewById(R.id.edPassword)).getError().toString());
    }

    @Test
    public void homeButtonsPutTheirFragmentsInPlace() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_issue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment);
        assertTrue(shown instanceof DeviceReleaseFragment);
        // After back, the container must be empty again.
        home.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment));
        home.findViewById(R.id.btn_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeFrgment) instanceof SubmitFragment);
        // The bottom tab starts ListActivity instead of swapping a fragment.
        home.findViewById(R.id.bottomTab).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
