// Stand-in for a Google Play services class that is not served here: the base of a call made
// through an API client, which runs on the connected client and is completed with a result.
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.j;

abstract class BaseApiCall {
    private j result;

    BaseApiCall(f_2 client) {
    }

    /**
     * The result that reports a failure with this status.
     */
    public abstract j a(Status status);

    /**
     * Runs the call on the connected client.
     */
    protected abstract void doExecute(a_2.b_2 client);

    /**
     * Completes the call with its result.
     */
    final void setResult(j result) {
        // Only stores the result, while the library's pending result also wakes waiters and hands
        // it to a set callback.
        this.result = result;
    }

    /**
     * The call's result, null while it is pending.
     */
    final j getResult() {
        return result;
    }
}
