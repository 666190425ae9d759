/*
 * Common base for calls to the common service: it hands the client to BaseApiCall and settles what
 * a failed call returns, leaving subclasses to run the call itself.
 */
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Status;

abstract class CommonApiCall extends BaseApiCall {
    public CommonApiCall(com.google.android.gms.common.api.f_2 client) {
        super(client);
    }

    /**
     * Status already is a result type, so a failed call reports the failure Status itself.
     */
    @Override
    public com.google.android.gms.common.api.j a(Status status) {
        return status;
    }
}
