package com.google.android.gms.common.internal.a0;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class j extends com.google.android.gms.common.internal.g_2 {
    public j(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings,
            com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
        super(context, looper, 39, settings, callbacks, listener);
    }

    @Override
    protected final IInterface a(IBinder binder) {
        // A null binder gives no interface.
        if (binder == null) {
            return null;
        }
        // If the binder lives in this process, its own m is returned. Otherwise an n proxy sends
        // calls over the binder.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        return queryLocalInterface instanceof m ? (m) queryLocalInterface : new n(binder);
    }

    @Override
    protected final String w() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.service.START";
    }
}
