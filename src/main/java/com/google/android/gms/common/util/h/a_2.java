package com.google.android.gms.common.util.h;

import android.os.Handler;
import android.os.Looper;

import b.b.a.a.d.d.d_2;

import java.util.concurrent.Executor;

/**
 * An Executor that posts each task to a handler on the given looper. execute returns at once and
 * the task runs later on that looper's thread.
 */
public class a_2 implements Executor {
    private final Handler a;

    public a_2(Looper looper) {
        this.a = new d_2(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        this.a.post(runnable);
    }
}
