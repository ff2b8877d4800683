package androidx.appcompat.graphics.drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** The app's result callback that ignores the result (the settings menu's keyboard setup). */
public final class a_2 implements ActivityResultCallback<ActivityResult> {
    public static final a_2 a = new a_2();

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
