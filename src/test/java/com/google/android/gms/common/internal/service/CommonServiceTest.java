/*
 * Connects CommonClient to three kinds of binder and checks which service object it hands out. A
 * null binder gives none, a binder holding a local ICommonService gives that object itself, and a
 * binder in another process gives a CommonServiceProxy. The call test then drives
 * CommonServiceCall through that proxy against a hand-written Binder that plays the service's
 * side. Its transaction codes and interface tokens must therefore match what the proxy and
 * CommonCallbacksStub use.
 */
package com.google.android.gms.common.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The common-service client that CommonClientBuilder builds, its proxy CommonServiceProxy, the
 * callbacks stub CommonCallbacksStub and the call CommonServiceCall.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceTest {
    /**
     * The interface descriptor that the fake remote enforces on incoming parcels and that Local
     * registers under.
     */
    private static final String SERVICE = "com.google.android.gms.common.internal.service.ICommonService";

    private static CommonClient client(IBinder binder) {
        CommonClient client = (CommonClient) new CommonClientBuilder().a(RuntimeEnvironment.getApplication(), Looper.getMainLooper(),
                new com.google.android.gms.common.internal.c_2(), null, null, null);
        client.connect(binder);
        return client;
    }

    /** A service in this process. */
    static class Local extends Binder implements ICommonService {
        Local() {
            // attachInterface makes queryLocalInterface return this object for SERVICE, which is
            // why the client gives back the same instance.
            attachInterface(this, SERVICE);
        }

        public IBinder asBinder() {
            return this;
        }

        public void call(ICommonCallbacks callbacks) {
        }
    }

    @Test
    public void clientGivesNoServiceForNoBinderAndTheLocalServiceItself() {
        assertNull(client(null).getService());
        Local local = new Local();
        assertSame(local, client(local).getService());
    }

    @Test
    public void callGoesThroughTheProxyAndEndsWithTheServicesStatus() {
        boolean[] seen = new boolean[2];
        // A service in another process: on transaction 1 it tells the callbacks status 7.
        Binder remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface(SERVICE);
                // The callbacks binder is read right after the token, so the proxy must write it
                // in that place.
                IBinder callbacks = data.readStrongBinder();
                Parcel in = Parcel.obtain();
                in.writeInterfaceToken("com.google.android.gms.common.internal.service.ICommonCallbacks");
                in.writeInt(7);
                // The stub must accept code 1 carrying status 7, and seen[0] records that; the
                // same parcel sent as code 2 must be refused, which seen[1] records.
                seen[0] = code == 1 && callbacks.transact(1, in, Parcel.obtain(), 0);
                seen[1] = callbacks.transact(2, in, Parcel.obtain(), 0);
                // Without writeNoException the proxy's reading of the reply would find no status
                // header.
                reply.writeNoException();
                return true;
            }
        };
        CommonClient client = client(remote);
        assertTrue(client.getService() instanceof CommonServiceProxy);
        CommonServiceCall call = new CommonServiceCall(new CommonApi(), null);
        call.doExecute(client);
        assertTrue(seen[0]);
        assertFalse(seen[1]);
        // The status code that the remote passed to the callbacks becomes the call's result.
        assertEquals(7, ((Status) call.getResult()).getStatusCode());
        Status failure = new Status(8);
        assertSame(failure, call.a(failure));
    }
}
