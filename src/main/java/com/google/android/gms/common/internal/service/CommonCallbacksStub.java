/*
 * Receiving end for the common service's replies: each incoming binder transaction is unpacked
 * here into one int, which goes to the subclass's onResult.
 */
package com.google.android.gms.common.internal.service;

import android.os.Parcel;

public abstract class CommonCallbacksStub extends com.google.android.aidl.BaseStub implements ICommonCallbacks {
    public CommonCallbacksStub() {
        // The descriptor is that of ICommonCallbacks, the interface CommonServiceProxy sends
        // across as a binder.
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    /**
     * Only transaction code 1 is handled: it reads one int, passes it to onResult and replies with no
     * exception. Any other code returns false.
     */
    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onResult(data.readInt());
        reply.writeNoException();
        return true;
    }
}
