// Stand-in for a Google Play services class that is not served here: the callbacks that a call
// hands to the common service; the service's d(code) completes the call with that status.
package com.google.android.gms.common.internal.a0;

import com.google.android.gms.common.api.Status;

final class g_2 extends l {
    private final h_2 call;

    g_2(h_2 call) {
        this.call = call;
    }

    @Override
    public void d(int statusCode) {
        call.setResult(new Status(statusCode));
    }
}
