/*
 * A horizontal toolbar for a theme try-out screen that shows a back button, a theme logo and a
 * theme title. The constructor inflates the layout into this view, finds the three child views and
 * sends back-button clicks to an optional Kotlin callback. showCurrentTheme and showThemeByPackage
 * look up a theme through the shared ThemeConfig holder and push its name and image through
 * setTitle and setIconDrawable. getThemeName reads the title back from the text view.
 */
package com.bralerix.ui.tryout;

import af.ThemeConfig;
import af.ThemeItem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import sm.ViewUtils;
import com.kika.modulesystem.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import df.AppTheme;
import ef.ExternalTheme;

public final class TryToolBarLayout extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    public AppCompatImageView backButton;
    public AppCompatImageView themeLogo;
    public AppCompatTextView titleView;

    /**
     * When null, back clicks do nothing; it is read at click time, so it can be set or replaced
     * after construction.
     */
    @Nullable
    public Function0<Unit> navigationListener;

    public TryToolBarLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added directly to this layout, so the
        // findViewById calls below can find them; this must run before those lookups.
        inflater.inflate(com.ikeyboard.theme.colorful_3d.galaxy.R.layout.tryout_toolbar_layout, this, true);

        backButton = findViewById(com.ikeyboard.theme.colorful_3d.galaxy.R.id.ivBack);
        themeLogo = findViewById(com.ikeyboard.theme.colorful_3d.galaxy.R.id.ivThemeLogo);
        titleView = findViewById(com.ikeyboard.theme.colorful_3d.galaxy.R.id.tvTitle);

        backButton.setOnClickListener(v -> {
            if (navigationListener != null) {
                navigationListener.invoke();
            }
        });

        final Resources resources = getResources();
        final int logoSize = resources.getDimensionPixelSize(
                com.ikeyboard.theme.colorful_3d.galaxy.R.dimen.tryout_toolbar_logo_size);
    }

    /**
     * Leaves the views unchanged when no current theme exists. The image is picked in this order:
     * the bundled app icon, for an AppTheme whose package is this app's own package; then the
     * theme's "keyboard_preview" drawable; then the theme icon. The title is the app name in the
     * first case and the theme name in every other case.
     */
    public final void showCurrentTheme() {
        final ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
        final ThemeItem currentTheme = themeConfig.getCurrentTheme(getContext());
        if (currentTheme == null) {
            return;
        }

        final Drawable previewDrawable;
        final String packageName = currentTheme.packageName;
        CharSequence finalTitle = currentTheme.name;

        if (currentTheme instanceof AppTheme
                && getContext().getPackageName().equals(packageName)) {
            finalTitle = getContext().getString(R.string.app_name);
            previewDrawable = ContextCompat.getDrawable(getContext(),
                    com.ikeyboard.theme.colorful_3d.galaxy.R.drawable.ic_icon);
        } else {
            previewDrawable = null;
        }

        setTitle(finalTitle);

        final Drawable finalPreviewDrawable =
                previewDrawable != null
                        ? previewDrawable
                        : currentTheme.getPreviewDrawable("keyboard_preview");
        // If both the preview and the icon are null, setIconDrawable hides the logo.
        final Drawable drawable = finalPreviewDrawable != null ? finalPreviewDrawable : currentTheme.getIcon();
        setIconDrawable(drawable);
    }

    /**
     * An empty name falls back to showCurrentTheme. Otherwise the sources are tried in a fixed
     * order: this app's own package, then installed, external, downloaded and asset themes, and
     * the first match wins. If nothing matches, the title and logo keep their earlier content.
     */
    public final void showThemeByPackage(@NonNull String themePackageName) {
        if (themePackageName.length() == 0) {
            showCurrentTheme();
            return;
        }

        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            // The resource is set directly rather than through setIconDrawable, so this path never
            // hides the logo.
            themeLogo.setImageResource(com.ikeyboard.theme.colorful_3d.galaxy.R.drawable.ic_icon);
            return;
        }

        final ThemeConfig tryoutThemeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;

        final AppTheme installedTheme = tryoutThemeConfig.findInstalledTheme(themePackageName);
        if (installedTheme != null) {
            setTitle(installedTheme.name);
            setIconDrawable(installedTheme.getPreviewDrawable("keyboard_preview"));
            return;
        }

        final ExternalTheme externalTheme = tryoutThemeConfig.findExternalTheme(themePackageName);
        if (externalTheme != null) {
            setTitle(externalTheme.name);
            setIconDrawable(externalTheme.loadPreviewDrawable("keyboard_preview"));
            return;
        }

        final ThemeItem cachedTheme = tryoutThemeConfig.findDownloadedTheme(themePackageName);
        if (cachedTheme != null) {
            setTitle(cachedTheme.name);
            setIconDrawable(cachedTheme.getIcon());
            return;
        }

        final ThemeItem assetTheme = tryoutThemeConfig.findAssetTheme(themePackageName);
        if (assetTheme != null) {
            setTitle(assetTheme.name);
            setIconDrawable(assetTheme.getIcon());
        }
    }

    /**
     * A null drawable hides the logo view through ViewUtils instead of only clearing its image.
     */
    private final void setIconDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            themeLogo.setImageDrawable(drawable);
        } else {
            ViewUtils.hide(themeLogo);
        }
    }

    private final void setTitle(@Nullable CharSequence title) {
        // A null title is written as empty text, so getThemeName then returns an empty string.
        titleView.setText(title != null ? title : "");
    }

    public final Function0<Unit> getNavigationListener() {
        return navigationListener;
    }

    /**
     * Reflects whatever title was last shown, or the layout's initial text if none has been set
     * yet.
     */
    public final String getThemeName() {
        return titleView.getText().toString();
    }

    public final void setNavigationListener(@Nullable Function0<Unit> navigationListener) {
        this.navigationListener = navigationListener;
    }
}
