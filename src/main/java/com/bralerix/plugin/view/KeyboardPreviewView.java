/*
 * Shows a theme's keyboard preview drawable as this view's background. set looks the theme up by
 * package name and uses its "keyboard_preview" drawable; refresh repeats the lookup with the last
 * package name. pause and resume stop and start the background only when it is Animatable, and
 * pausePreview and resumePreview just call them.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import af.ThemeConfig;
import af.ThemeItem;

/** Shows the keyboard preview picture of one theme; an animated picture plays until paused. */
public class KeyboardPreviewView extends FrameLayout {
    private String packageName;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        this.packageName = packageName;
        ThemeItem theme = ThemeConfig.ThemeConfigHolder.INSTANCE.findTheme(packageName);
        // A theme that is not found clears the background rather than keeping the previous
        // picture.
        setBackground(theme == null ? null : theme.getPreviewDrawable("keyboard_preview"));
    }

    public void refresh() {
        set(packageName);
    }

    public void pause() {
        Drawable preview = getBackground();
        // For a still drawable, pause and resume do nothing.
        if (preview instanceof Animatable) {
            ((Animatable) preview).stop();
        }
    }

    public void resume() {
        Drawable preview = getBackground();
        if (preview instanceof Animatable) {
            ((Animatable) preview).start();
        }
    }

    public void pausePreview() {
        pause();
    }

    public void resumePreview() {
        resume();
    }
}
