// Stand-in for a Google Play services class that is not served here: writes interfaces into
// parcels for binder calls.
package b.b.a.a.d.c;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
    /**
     * Writes the interface's binder, or null for no interface.
     */
    public static void a(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
