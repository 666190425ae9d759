// Stand-in for a Google Play services class that is not served here: the base of a proxy that
// sends an interface's calls over a binder to another process.
package com.google.android.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * A new parcel for a call's arguments, headed by the interface token.
     */
    protected final Parcel h() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and waits for the reply; an exception that the other side wrote into the
     * reply, or a failed transaction, is thrown here. Both parcels are recycled.
     */
    protected final void c(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // Unlike the library's proxy, whose calls pass RemoteException on to the caller, this
            // stub wraps a failed transaction in an unchecked RuntimeException.
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
