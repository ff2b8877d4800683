package com.bralerix.ui.settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Result callback that ignores the result (the settings menu's keyboard setup). */
public final class IgnoreResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
