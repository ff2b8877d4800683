package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where a step of a work runs: IO on one background thread (steps run one after another), UI on the main thread. */
public final class WorkMode implements Executor {
    private static final WorkMode IO = new WorkMode(Executors.newSingleThreadExecutor());
    private static final WorkMode UI = new WorkMode(task -> new Handler(Looper.getMainLooper()).post(task));

    private final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return UI;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
