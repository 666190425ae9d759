/*
 * Stateless dialog listener that only dismisses the dialog; DeviceUtils uses its single shared
 * instance as the permission dialog's No button.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.content.DialogInterface;

final class NoClickListener implements DialogInterface.OnClickListener {
    public  static final NoClickListener INSTANCE = new NoClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    NoClickListener() {
    }
}
