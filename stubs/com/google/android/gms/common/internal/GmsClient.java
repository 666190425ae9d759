// Stand-in for a Google Play services class that is not served here: the base of the clients of
// a service reached through a binder. It binds to nothing itself: whoever holds the service's
// binder hands it to connect(IBinder), and getService() then gives the service's interface.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f_2;

public abstract class GmsClient implements a_2.f_2 {
    private IInterface service;

    /**
     * Every argument is ignored here, while the library's client keeps them and binds to the
     * service itself.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, c_2 settings,
            f_2.b_2 callbacks, f_2.c_2 listener) {
    }

    /**
     * The service's interface for its binder.
     */
    protected abstract IInterface createServiceInterface(IBinder binder);

    /**
     * The service's interface descriptor.
     */
    protected abstract String getServiceDescriptor();

    /**
     * The intent action that starts the service.
     */
    public abstract String getStartServiceAction();

    /**
     * Connects the client to the service behind this binder.
     */
    public final void connect(IBinder binder) {
        service = createServiceInterface(binder);
    }

    /**
     * The connected service's interface, null before connect.
     */
    public final IInterface getService() {
        // Gives null before connect, where the library's client throws when not connected.
        return service;
    }
}
