package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import home.KeyboardHomeFragment;

/**
 * The launcher: shows the home. The home's onVisibilityChanged follows this activity's resume and
 * pause (base.BaseFragment calls it).
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KeyboardHomeFragment()).commit();
        }
    }
}
