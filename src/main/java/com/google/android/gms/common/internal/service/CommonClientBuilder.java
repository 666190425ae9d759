/*
 * Factory that creates the common service's client: every request yields a new CommonClient wired
 * to the given context, looper, settings and callbacks.
 */
package com.google.android.gms.common.internal.service;

import android.content.Context;
import android.os.Looper;

final class CommonClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    CommonClientBuilder() {
    }

    /**
     * Builds the API client. The options argument is ignored and every client is a CommonClient with the
     * given settings, callbacks and listener.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.c_2 settings, Object options,
            com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
        return new CommonClient(context, looper, settings, callbacks, listener);
    }
}
