// Stand-in for a Google Play services class that is not served here: an API, with the builder
// that makes its client (a_3), the type of any API client (b_2) and of a connectable client (f_2).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    public abstract static class a_3 {
        /**
         * Builds the client of the API for these settings, options and listeners.
         */
        public abstract f_2 a(Context context, Looper looper,
                com.google.android.gms.common.internal.c_2 settings, Object options,
                com.google.android.gms.common.api.f_2.b_2 callbacks,
                com.google.android.gms.common.api.f_2.c_2 listener);
    }

    public interface b_2 {
    }

    public interface f_2 extends b_2 {
    }
}
