/*
 * Robolectric tests of the try-out keyboard screen. Trying out a theme changes the current theme
 * in the ThemeConfig singleton, so each test reloads the themes first and afterwards applies the
 * app's own bundled theme again. Activities are built from intents made by the Companion and then
 * given 200 ms of main looper time. writeWindPack places a minimal pack on disk for the tests that
 * need a downloaded theme. The tests cover the toolbar, whether a theme is applied, the path taken
 * when no soft keyboard is available, closing, when the rate dialog appears, and the header clock.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;

import af.ThemeConfig;
import bf.CustomTheme;
import cf.OnlineTheme;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /** A phone whose soft keyboard cannot be shown. */
    @Implements(InputMethodManager.class)
    public static class NoSoftInput extends ShadowInputMethodManager {
        @Implementation
        protected boolean showSoftInput(View view, int flags, ResultReceiver receiver) {
            return false;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
    private final TryoutKeyboardActivity.Companion intents = TryoutKeyboardActivity.Companion;

    @Before
    public void reload() {
        config.reloadThemes(null);
    }

    @After
    public void restoreTheme() {
        config.applyTheme(config.findApkTheme(app.getPackageName()));
    }

    private TryoutKeyboardActivity start(Intent intent) {
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
        // Moves the main looper clock 200 ms forward so that work the screen posts with a delay,
        // such as showing the keyboard, has run before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private void writeWindPack() throws Exception {
        File dir = ThemeConfig.themeDir(ThemeConfig.PACKS, "theme.pack.wind");
        dir.mkdirs();
        // Gives the pack a name, its package and an empty colors object, written in the unquoted
        // JSON form. That is enough for the toolbar to show "Wind".
        Files.write(new File(dir, "theme.json").toPath(), "{name:Wind,packageName:theme.pack.wind,colors:{}}".getBytes());
    }

    @Test
    public void toolbarShowsThemeNameAndLogoByPackage() throws Exception {
        TryToolBarLayout toolBar = start(intents.createApkIntent(app, app.getPackageName(), "home")).getBinding().toolBar;
        assertEquals(app.getString(R.string.app_name), toolBar.getThemeName());
        // Checks the logo by the resource it was created from, not by its pixels.
        assertEquals(R.drawable.ic_icon, shadowOf(toolBar.themeLogo.getDrawable()).getCreatedFromResId());

        writeWindPack();
        assertEquals("Wind", start(intents.createPackIntent(app, "theme.pack.wind", "home")).getBinding().toolBar.getThemeName());
        // the pack's try-out applied it: it is the current theme
        assertEquals("Wind", start(TryoutKeyboardActivity.createIntent(app)).getBinding().toolBar.getThemeName());
    }

    @Test
    public void downloadedThemeIsAppliedAndUnknownThemeIsNot() throws Exception {
        writeWindPack();
        TryoutKeyboardActivity activity = start(intents.createPackIntent(app, "theme.pack.wind", "home"));
        assertTrue(config.isCurrentTheme("theme.pack.wind"));
        assertTrue(activity.getViewModel().themeEnabled.getValue());

        // A "diy" custom theme made from the current theme is not applied: themeEnabled stays
        // false, and the wind pack remains current.
        activity = start(intents.createIntent(app, "diy", new CustomTheme("Mine", config.currentTheme)));
        assertFalse(activity.getViewModel().themeEnabled.getValue());
        assertTrue(config.isCurrentTheme("theme.pack.wind"));
    }

    @Test
    @Config(shadows = NoSoftInput.class)
    public void withoutSoftKeyboardPreviewShowsAndActivateStartsSetup() {
        TryoutKeyboardActivity activity = start(intents.createApkIntent(app, app.getPackageName(), "home"));
        // Because showSoftInput returned false, the screen falls back to the preview frame and the
        // activate button.
        assertEquals(View.VISIBLE, activity.getBinding().flPreview.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().tvActivate.getVisibility());

        activity.getBinding().tvActivate.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }

    @Test
    public void toolbarBackHidesKeyboardAndCloses() {
        TryoutKeyboardActivity activity = start(intents.createApkIntent(app, app.getPackageName(), "home"));
        ShadowInputMethodManager imm = shadowOf(app.getSystemService(InputMethodManager.class));
        // The default shadow accepts showSoftInput, so the keyboard is up and the preview stays
        // hidden.
        assertTrue(imm.isSoftInputVisible());
        assertEquals(View.GONE, activity.getBinding().flPreview.getVisibility());

        activity.findViewById(R.id.ivBack).performClick();
        assertFalse(imm.isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogShowsOnSecondKeyboardShowOnly() {
        TryoutKeyboardActivity activity = start(TryoutKeyboardActivity.createIntent(app));
        int height = activity.getWindow().getDecorView().getHeight();
        // Three show and hide cycles, expecting 0, 1 and 1 dialogs shown in total. The first show
        // brings no dialog, the second brings one, and the third adds none.
        for (int show = 1; show <= 3; show++) {
            keyboard(activity, height, true);
            assertEquals(show < 2 ? 0 : 1, ShadowDialog.getShownDialogs().size());
            keyboard(activity, height, false);
        }
    }

    /**
     * Simulates the keyboard by changing the display height and sending a global layout event. A
     * third of the full height means the keyboard is shown; for example, 1200 becomes 400. The
     * full height means it is hidden.
     */
    private void keyboard(TryoutKeyboardActivity activity, int height, boolean shown) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? height / 3 : height);
        activity.getBinding().rootView.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerRowShowsCurrentTime() {
        // Formats the time before and after start, so the check still passes if the minute changes
        // while the screen starts.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        TryoutKeyboardActivity activity = start(intents.createIntent(app, "home", new OnlineTheme()));
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        String header = ((TextView) activity.getBinding().recyclerList.getChildAt(0)).getText().toString();
        assertTrue(header, header.equals(before) || header.equals(after));
    }
}
