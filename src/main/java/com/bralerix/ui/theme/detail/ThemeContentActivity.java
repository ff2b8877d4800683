package com.bralerix.ui.theme.detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import ui.observer.TypedObserver;

/**
 * A theme's content page (extra "theme", and "key_category_name": the category it was opened
 * from). Apply hands the theme's name to TypedObserver case 4, which opens the try page.
 */
public final class ThemeContentActivity extends AppCompatActivity {
    private final MutableLiveData<String> applyName = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_content_activity);
        Theme theme = (Theme) getIntent().getSerializableExtra("theme");
        ((TextView) findViewById(R.id.tvThemeName)).setText(theme.name);
        Glide.with(this).load(theme.preview).into((ImageView) findViewById(R.id.ivThemePreview));
        applyName.observe(this, new TypedObserver(this, 4));
        findViewById(R.id.tvThemeApply).setOnClickListener(v -> applyName.setValue(theme.name));
    }
}
