/*
 * Builds a one-switch screen in code that reads and writes the developer-options preference; the
 * switch starts from the stored value, off by default, and each toggle is saved at once.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import dj.PreferenceUtils;
import display.DimenUtils;

/** The developer preferences: turning developer options off hides their row on the About screen. */
public class DeveloperOptionsActivity extends AppCompatActivity {
    /**
     * Package-private so other screens in this package read the same preference key.
     */
    static final String PREF_DEVELOPER_OPTIONS = "pref_developer_options";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchCompat developerOptions = new SwitchCompat(this);
        developerOptions.setText(R.string.developer_options);
        // 16 dp converted to pixels for this display's density.
        int padding = DimenUtils.dp2px(this, 16f);
        developerOptions.setPadding(padding, padding, padding, padding);
        // The stored value is set before the listener is attached, so loading it does not write it
        // back.
        developerOptions.setChecked(PreferenceUtils.getBoolean(PREF_DEVELOPER_OPTIONS, false));
        developerOptions.setOnCheckedChangeListener((view, on) -> PreferenceUtils.setBoolean(PREF_DEVELOPER_OPTIONS, on));
        setContentView(developerOptions, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
