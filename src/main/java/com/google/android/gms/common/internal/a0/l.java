package com.google.android.gms.common.internal.a0;

import android.os.Parcel;

public abstract class l extends b.b.a.a.d.c.b_2 implements k {
    public l() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    /**
     * Only transaction code 1 is handled: it reads one int, passes it to d and replies with no
     * exception. Any other code returns false.
     */
    @Override
    protected boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        d(data.readInt());
        reply.writeNoException();
        return true;
    }
}
