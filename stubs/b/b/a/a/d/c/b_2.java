// Stand-in for a Google Play services class that is not served here: the base of a binder that
// receives an interface's calls and hands each one, its interface token checked, to a(...).
package b.b.a.a.d.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class b_2 extends Binder implements IInterface {
    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return a(code, data, reply, flags);
    }

    /**
     * Handles the call with this code; false when the code is not known.
     */
    protected abstract boolean a(int code, Parcel data, Parcel reply, int flags);
}
