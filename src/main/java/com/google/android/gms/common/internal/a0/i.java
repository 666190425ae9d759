package com.google.android.gms.common.internal.a0;

import com.google.android.gms.common.api.Status;

abstract class i extends h_2 {
    public i(com.google.android.gms.common.api.f_2 client) {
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
