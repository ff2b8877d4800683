package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that, once its content is set, shows getSubtitle under the action bar's title (when
 * both exist) and applies the window insets.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String getSubtitle() {
        return null;
    }

    public View getRootLayout() {
        return null;
    }

    public void applyWindowInsets() {
        View root = getRootLayout();
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        String subtitle = getSubtitle();
        if (actionBar != null && subtitle != null) {
            actionBar.setSubtitle(subtitle);
        }
        applyWindowInsets();
    }
}
