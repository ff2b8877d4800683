/*
 * Supplies the default view-model factory of the activity it was built with, each time it is
 * invoked as a Kotlin Function0.
 */
package com.bralerix.ui.tryout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Gives the activity's default view-model factory to its view-model lazy. */
final class ViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final ComponentActivity activity;

    ViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The factory is read at invoke time, so the lazy gets it when it first needs it.
        return activity.getDefaultViewModelProviderFactory();
    }
}
