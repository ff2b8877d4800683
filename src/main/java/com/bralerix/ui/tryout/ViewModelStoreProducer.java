/*
 * Returns the view-model store of the activity it was built with, each time it is invoked as a
 * Kotlin Function0.
 */
package com.bralerix.ui.tryout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** Gives the activity's view-model store to its view-model lazy. */
final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    private final ComponentActivity activity;

    ViewModelStoreProducer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        // Read on each invoke rather than captured at construction.
        return activity.getViewModelStore();
    }
}
