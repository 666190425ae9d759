// Stand-in for a Google Play services class that is not served here: a Handler that runs its
// messages and tasks on the given looper.
package com.google.android.gms.internal.common;

import android.os.Handler;
import android.os.Looper;

public class GmsHandler extends Handler {
    public GmsHandler(Looper looper) {
        super(looper);
    }
}
