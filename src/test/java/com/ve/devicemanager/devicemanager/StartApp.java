/*
 * Starts the app end to end. start resolves the package's launch intent, and show builds and
 * resumes that activity. The test then waits for the activity it starts next and shows that one
 * too. show idles the main looper before drawing the decor view into a bitmap, so pending posts
 * have run first. It saves the picture under target/screens, named after the activity class.
 */
package com.ve.devicemanager.devicemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (mvn -q test -Dtest=StartApp): Robolectric hosts the app as Android would. The
 * backend replacement runs on a free local port, the manifest's launcher activity starts and
 * hands over, and each screen that shows is written to target/screens as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null read is kept
        // in next; meanwhile waitFor keeps running the main looper so a delayed hand-over can
        // fire.
        waitFor(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        show(next[0]);
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        // The intent must name an explicit component; the class is loaded by name because the
        // launcher is known only from the manifest.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from setup; a zero width or height would make createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File file = new File("target/screens", type.getSimpleName() + ".png");
        // mkdirs does nothing for an existing folder, so repeated runs overwrite the same PNG.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Up: " + type.getName() + ", screen in " + file);
        return activity;
    }
}
