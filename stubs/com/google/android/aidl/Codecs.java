// Stand-in for a Google Play services class that is not served here: writes interfaces into
// parcels for binder calls.
package com.google.android.aidl;

import android.os.IInterface;
import android.os.Parcel;

public final class Codecs {
    /**
     * Writes the interface's binder, or null for no interface.
     */
    public static void writeStrongBinder(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
