/*
 * Splash screen that waits about one second on a background thread, then opens HomeActivity if
 * SharedPrefs reports a stored login, or LoginActivity otherwise. SharedPrefs is initialised
 * before the thread starts because isLoggedIn reads the preferences that initPrefs loads.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.SharedPrefs;

public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPrefs.initPrefs(this);

        (new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    sleep(1000L);
                    startActivity(SharedPrefs.isLoggedIn() ? new Intent(SplashActivity.this, HomeActivity.class) : new Intent(SplashActivity.this, LoginActivity.class));
                    // Back from the next screen leaves the app instead of returning here.
                    finish();
                } catch (InterruptedException e) {
                    // An interrupted sleep is rethrown unchecked, which ends the thread without
                    // opening any next screen.
                    throw this.<RuntimeException>sneakyThrow(e);
                }
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }).start();
    }
}
