/*
 * Cross-process side of ICommonService: CommonClient creates it when the service binder is remote,
 * and call() packs the callbacks into a parcel so the service can later reply through that binder.
 */
package com.google.android.gms.common.internal.service;

import android.os.IBinder;
import android.os.Parcel;

public final class CommonServiceProxy extends com.google.android.aidl.BaseProxy implements ICommonService {
    CommonServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.ICommonService");
    }

    /**
     * The callbacks object goes into the parcel as a binder, and the call is sent as transaction
     * code 1.
     */
    @Override
    public final void call(ICommonCallbacks callbacks) {
        Parcel parcel = h();
        com.google.android.aidl.Codecs.writeStrongBinder(parcel, callbacks);
        c(1, parcel);
    }
}
