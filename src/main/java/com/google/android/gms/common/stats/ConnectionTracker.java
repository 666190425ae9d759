/*
 * Process-wide helper through which service bindings are made. bindService refuses a component in
 * a stopped package and otherwise binds through the Context, while unbindService passes straight
 * to the Context. Callers reach the one instance through getInstance.
 */
package com.google.android.gms.common.stats;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
    /**
     * This is a lazily built singleton. The volatile field plus the second null check under the
     * lock yield one instance across threads.
     */
    private static volatile ConnectionTracker instance = null;
    private static final Object lock = new Object();

    private ConnectionTracker() {
        List list = Collections.EMPTY_LIST;
    }

    public static ConnectionTracker getInstance() {
        // The first check, outside the lock, lets every call after creation skip synchronisation.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    @SuppressLint({"UntrackedBindService"})
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        // There is no stopped-package check here; the call goes to the Context as it is.
        context.unbindService(serviceConnection);
    }

    /**
     * If the intent names a component whose package is stopped, nothing is bound and false
     * is returned. An intent without a component always goes to bindService.
     */
    public final boolean bindService(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags) {
        ComponentName component = intent.getComponent();
        if (component != null ? ClientLibraryUtils.isPackageStopped(context, component.getPackageName()) : false) {
            // Besides the false return, this warning is the only sign of the refusal.
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        // The result is Context.bindService's own, false when no service could be bound.
        return context.bindService(intent, serviceConnection, flags);
    }
}
