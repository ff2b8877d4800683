package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Task: a task already completed with its result. */
public final class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }
}
