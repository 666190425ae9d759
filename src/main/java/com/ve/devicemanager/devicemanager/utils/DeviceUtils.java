/*
 * Helpers for camera capture and upload: building a JPEG multipart part from a file, creating an
 * empty uniquely named image file in a per-day folder on external storage, and checking or
 * requesting camera and storage permissions. The permission dialog hands its buttons to
 * YesClickListener and NoClickListener. Permission requests are asynchronous, so a false result
 * from a check method means a request has started and the answer arrives later in the activity's
 * permission callback.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceUtils {
    public static final DeviceUtils INSTANCE;

    private static String TAG;


    /**
     * Wraps the file as an image/jpeg body under the form field named key, and sends the file's
     * own name as the filename.
     */
    public final MultipartBody.Part createImagePart(File f, String key) {
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), f);
        return MultipartBody.Part.createFormData(key, f.getName(), reqFile);
    }

    /**
     * Creates a folder named for the current day under deviceManager on external storage, then
     * creates an empty file there. The file name starts with IMG_, the current date and time and
     * an underscore. createTempFile appends random digits and .jpg, so two calls in the same
     * second still get distinct files.
     */
    public final File createImageFile() {
        try {
            String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
            String imageFileName = "IMG_" + timeStamp + "_";
            String dirTimeStamp = (new SimpleDateFormat("ddMMMyyyy", Locale.getDefault())).format(new Date());
            File subDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/deviceManager" + "/" + dirTimeStamp + "/");
            if (!subDirectory.exists()) {
                subDirectory.mkdirs();
            } else {
                subDirectory.exists();
            }

            return File.createTempFile(imageFileName, ".jpg", subDirectory);
        } catch (IOException e) {
            throw DeviceUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    public final void showPermissionDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Device Manager");
        builder.setMessage("App needs permission!");
        builder.setPositiveButton("Yes", new YesClickListener(activity)).setNegativeButton("No", NoClickListener.INSTANCE).show();
    }

    public final boolean hasCameraPermission(Activity appCompatActivity) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(appCompatActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true without checking.
     * From API 23 on, a missing grant starts a request with code 100 and returns false.
     */
    public final boolean checkReadStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission is revoked1");
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
            return false;
        } else {
            Log.v(TAG, "Permission is granted1");
            return true;
        }
    }

    /**
     * Works like the read check and uses the same request code 100, so the activity's result
     * handler cannot tell the two requests apart by code.
     */
    public final boolean checkWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission is revoked2");
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            return false;
        } else {
            Log.v(TAG, "Permission is granted2");
            return true;
        }
    }

    private DeviceUtils() {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        TAG = "Device";
        INSTANCE = new DeviceUtils();
        TAG = "Device";
    }


}
