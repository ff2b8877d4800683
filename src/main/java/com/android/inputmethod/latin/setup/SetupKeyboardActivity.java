/*
 * A two-step keyboard setup screen. Each time it resumes or regains window focus, checkSetup asks
 * KeyboardSetupChecker for the current state. When setup is complete it sets RESULT_OK and
 * finishes; otherwise it enables only the step still to be done. The step buttons open the
 * system's input method settings and the input method picker.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import app.preview.DetailPagerAdapter;
import gf.KeyboardSetupChecker;

/**
 * Keyboard setup in two steps: enable this app's keyboard in the phone's settings, then pick it as
 * the current input method. Finishes with RESULT_OK as soon as both are done.
 */
public final class SetupKeyboardActivity extends AppCompatActivity {
    public static final String EXTRA_BUNDLE = "extra_bundle";
    public static final Companion companion = new Companion();

    private View enableStep;
    private View switchStep;

    public static final class Companion {
        /**
         * The caller's bundle travels unchanged under EXTRA_BUNDLE.
         */
        public Intent createIntent(Context context, Bundle bundle) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra(EXTRA_BUNDLE, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_keyboard_activity);
        ViewPager previewPager = findViewById(R.id.previewPager);
        previewPager.setAdapter(new DetailPagerAdapter());
        enableStep = findViewById(R.id.stepEnable);
        switchStep = findViewById(R.id.stepSwitch);
        enableStep.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        switchStep.setOnClickListener(v ->
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSetup();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back when the picker dialog closes, which does not resume the activity, so
        // the check runs here as well.
        if (hasFocus) {
            checkSetup();
        }
    }

    private void checkSetup() {
        // onResume and a focus change can both fire; this stops a second call from acting after
        // finish.
        if (isFinishing()) {
            return;
        }
        if (KeyboardSetupChecker.isSetupComplete(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        boolean enabled = KeyboardSetupChecker.isEnabled(this);
        // For example, before the keyboard is enabled only the enable step responds; once it is
        // enabled, only the switch step does.
        enableStep.setEnabled(!enabled);
        switchStep.setEnabled(enabled);
    }
}
