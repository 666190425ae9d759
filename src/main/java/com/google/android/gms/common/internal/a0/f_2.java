package com.google.android.gms.common.internal.a0;

final class f_2 extends i {
    f_2(e_2 outer, com.google.android.gms.common.api.f_2 client) {
        super(client);
    }

    /**
     * apiClient must be a j whose service interface is an m. This call goes to the service wrapped
     * in g_2.
     */
    @Override
    protected final void a(com.google.android.gms.common.api.a_2.b_2 apiClient) {
        ((m) ((j) apiClient).v()).a(new g_2(this));
    }
}
