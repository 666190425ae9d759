/*
 * One call to the common service. When run against a connected CommonClient, it hands the service
 * a CompletingCallbacks built around itself; on failure it returns the Status, as CommonApiCall
 * does.
 */
package com.google.android.gms.common.internal.service;

final class CommonServiceCall extends CommonApiCall {
    CommonServiceCall(CommonApi outer, com.google.android.gms.common.api.f_2 client) {
        super(client);
    }

    /**
     * apiClient must be a CommonClient whose service interface is an ICommonService. This call goes
     * to the service wrapped in CompletingCallbacks.
     */
    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 apiClient) {
        ((ICommonService) ((CommonClient) apiClient).getService()).call(new CompletingCallbacks(this));
    }
}
