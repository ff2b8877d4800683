package home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import gf.KeyboardSetupChecker;

/** Back from keyboard setup: once the keyboard is set up, the try-out opens. */
public final class KeyboardResultCallback implements ActivityResultCallback<ActivityResult> {
    private final KeyboardHomeFragment fragment;

    public KeyboardResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (KeyboardSetupChecker.isSetupComplete(fragment.requireContext())) {
            fragment.openTryoutKeyboard();
        }
    }
}
