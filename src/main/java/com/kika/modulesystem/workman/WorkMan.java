/*
 * Chains steps into one Work and runs them in order, each on its own WorkMode. Each step's result
 * is the next step's input, and the callback receives the last result on the mode given to submit.
 * The chain starts on the UI thread, and the first step receives null.
 */
package com.kika.modulesystem.workman;

import java.util.ArrayList;

/** Runs works: steps one after another, each in its mode (see WorkMode), then a callback with the last step's result. */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public interface Step<T, R> {
        R run(T input);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    /**
     * The class argument only fixes T and is not kept.
     */
    public <T> Work<T> obtain(Class<T> type) {
        return new Work<>();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class Work<T> {
        private final ArrayList<WorkMode> modes = new ArrayList<>();
        private final ArrayList<Step> steps = new ArrayList<>();

        public <R> Work<R> next(WorkMode mode, Step<? super T, ? extends R> step) {
            modes.add(mode);
            steps.add(step);
            return (Work<R>) this;
        }

        public void submit(WorkMode mode, Callback<? super T> callback) {
            WorkMode.UI().execute(() -> run(0, null, mode, callback));
        }

        private void run(int index, Object input, WorkMode mode, Callback callback) {
            if (index == steps.size()) {
                mode.execute(() -> callback.onResult(input));
            } else {
                // The next step is scheduled only after this one returns, so steps never overlap;
                // if a step throws, the chain stops and the callback is never called.
                modes.get(index).execute(() -> run(index + 1, steps.get(index).run(input), mode, callback));
            }
        }
    }
}
