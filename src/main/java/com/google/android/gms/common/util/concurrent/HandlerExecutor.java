/*
 * Adapts a looper to the Executor interface, so code that takes an Executor can run its tasks on
 * that looper's thread.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.GmsHandler;

import java.util.concurrent.Executor;

/**
 * An Executor that posts each task to a handler on the given looper. execute returns at once and
 * the task runs later on that looper's thread.
 */
public class HandlerExecutor implements Executor {
    private final Handler a;

    public HandlerExecutor(Looper looper) {
        this.a = new GmsHandler(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        this.a.post(runnable);
    }
}
