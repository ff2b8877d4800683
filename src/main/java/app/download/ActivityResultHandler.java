package app.download;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import gf.KeyboardSetupChecker;

/** Back from keyboard setup (setup mode): once the keyboard is set up, on to the try-out. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    private final ThemeDetailActivity activity;

    public ActivityResultHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (!KeyboardSetupChecker.isSetupRequired(activity)) {
            activity.openTryoutKeyboard();
        }
    }
}
