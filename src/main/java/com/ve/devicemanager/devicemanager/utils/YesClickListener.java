/*
 * Positive-button listener for the permission dialog: it closes the dialog and asks the stored
 * activity for camera and external-storage write permissions together, using request code 0.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final  class YesClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    YesClickListener(Activity activity) {
        this.activity = activity;
    }
}
