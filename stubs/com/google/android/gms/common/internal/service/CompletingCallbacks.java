// Stand-in for a Google Play services class that is not served here: the callbacks that a call
// hands to the common service; the service's onResult(code) completes the call with that status.
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Status;

final class CompletingCallbacks extends CommonCallbacksStub {
    private final BaseApiCall call;

    CompletingCallbacks(BaseApiCall call) {
        this.call = call;
    }

    @Override
    public void onResult(int statusCode) {
        call.setResult(new Status(statusCode));
    }
}
