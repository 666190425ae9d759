package com.google.android.gms.common.internal.a0;

import android.os.IBinder;
import android.os.Parcel;

public final class n extends b.b.a.a.d.c.a_2 implements m {
    n(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.ICommonService");
    }

    /**
     * The callbacks object goes into the parcel as a binder, and the call is sent as transaction
     * code 1.
     */
    @Override
    public final void a(k callbacks) {
        Parcel parcel = h();
        b.b.a.a.d.c.c_2.a(parcel, callbacks);
        c(1, parcel);
    }
}
