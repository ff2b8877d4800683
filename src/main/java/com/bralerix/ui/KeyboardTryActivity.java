/*
 * Finds the theme whose name equals the "name" extra in ThemeConfig's local, remote and custom
 * lists, shows it in the keyboard preview, then gives the text field focus.
 */
package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.Arrays;
import java.util.List;

import af.ThemeConfig;
import af.ThemeItem;

/** The try page: the keyboard preview of the theme named by extra "name", above a text field. */
public final class KeyboardTryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_try_activity);
        String name = getIntent().getStringExtra("name");
        KeyboardPreviewView preview = findViewById(R.id.tryKeyboardPreview);
        ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
        // Lists are scanned local, remote, then custom and every match calls preview.set, so with
        // repeated names the last match wins; with no match the preview is left as the layout made
        // it.
        for (List<ThemeItem> themes : Arrays.asList(config.localThemes, config.remoteThemes, config.customThemes)) {
            for (ThemeItem theme : themes) {
                if (theme.name.equals(name)) {
                    preview.set(theme.packageName);
                }
            }
        }
        findViewById(R.id.etTry).requestFocus();
    }
}
