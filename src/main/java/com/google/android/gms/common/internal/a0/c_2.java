package com.google.android.gms.common.internal.a0;

import android.content.Context;
import android.os.Looper;

final class c_2 extends com.google.android.gms.common.api.a_2.a_3 {
    c_2() {
    }

    /**
     * Builds the API client. The options argument is ignored and every client is a j with the
     * given settings, callbacks and listener.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.c_2 settings, Object options,
            com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
        return new j(context, looper, settings, callbacks, listener);
    }
}
