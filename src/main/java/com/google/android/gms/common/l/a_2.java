package com.google.android.gms.common.l;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.b_2;

import java.util.Collections;
import java.util.List;

public class a_2 {
    /**
     * This is a lazily built singleton. The volatile field plus the second null check under the
     * lock yield one instance across threads.
     */
    private static volatile a_2 b = null;
    private static final Object a = new Object();

    private a_2() {
        List list = Collections.EMPTY_LIST;
    }

    public static a_2 a() {
        if (b == null) {
            synchronized (a) {
                if (b == null) {
                    b = new a_2();
                }
            }
        }
        return b;
    }

    @SuppressLint({"UntrackedBindService"})
    public void a(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    /**
     * If the intent names a component and b_2.a holds for its package, nothing is bound and false
     * is returned. An intent without a component always goes to bindService.
     */
    public final boolean a(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags) {
        ComponentName component = intent.getComponent();
        if (component != null ? b_2.a(context, component.getPackageName()) : false) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        return context.bindService(intent, serviceConnection, flags);
    }
}
