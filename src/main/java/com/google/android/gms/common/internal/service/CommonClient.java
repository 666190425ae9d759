/*
 * Connects to the common service through GmsClient and turns the connected binder into an
 * ICommonService: the local object when the service runs in this process, a CommonServiceProxy
 * otherwise. CommonClientBuilder creates it, and CommonServiceCall later reads its service to make
 * calls.
 */
package com.google.android.gms.common.internal.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CommonClient extends com.google.android.gms.common.internal.GmsClient {
    public CommonClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings,
            com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
        super(context, looper, 39, settings, callbacks, listener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface.
        if (binder == null) {
            return null;
        }
        // If the binder lives in this process, its own ICommonService is returned. Otherwise a
        // CommonServiceProxy sends calls over the binder.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        return queryLocalInterface instanceof ICommonService ? (ICommonService) queryLocalInterface : new CommonServiceProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        // This string, the one queried in createServiceInterface and the one CommonServiceProxy
        // uses must stay the same.
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }
}
