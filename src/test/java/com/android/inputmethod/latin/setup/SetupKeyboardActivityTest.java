/*
 * Robolectric tests drive the keyboard setup screen, built from the intent its companion creates.
 * They read the preview carousel's pages straight from the pager adapter, click the enable and
 * switch steps, and change the input-method shadow and the secure default-input-method setting
 * between window-focus events to see when the screen finishes. Setup state comes from two places
 * the tests write: the shadow's enabled list, filled by enableKeyboard, and Settings.Secure
 * DEFAULT_INPUT_METHOD, set to keyboardId or to another id.
 */
package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;

import g2.KeyboardPreferences;
import gf.KeyboardSetupChecker;

/**
 * The Config entry swaps PickerShadow in for the InputMethodManager the tests obtain, so
 * Shadow.extract on imm returns it and its flag can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupKeyboardActivityTest.PickerShadow.class)
public class SetupKeyboardActivityTest {

    /** Robolectric's input-method shadow, also telling whether the picker was asked for. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Set only by the override below and read by switchStepShowsInputMethodPicker.
         */
        boolean pickerShown;

        /**
         * Replaces the picker call with a record that it happened; no picker is shown.
         */
        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final InputMethodManager imm = app.getSystemService(InputMethodManager.class);
    /**
     * The short flattened package/class form, in which a class inside the package is written with
     * a leading dot; writing it to DEFAULT_INPUT_METHOD makes this keyboard the current one.
     */
    private final String keyboardId =
            new ComponentName(app, KeyboardSetupChecker.KEYBOARD_SERVICE).flattenToShortString();

    /**
     * Runs the screen through create, start and resume with the setup bundle, so its views exist
     * and its first state check has run.
     */
    private SetupKeyboardActivity start() {
        return Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.companion.createIntent(app, KeyboardPreferences.getSetupBundle())).setup().get();
    }

    /**
     * Lists the app's keyboard service as both installed and enabled; DEFAULT_INPUT_METHOD is left
     * alone, so the keyboard is enabled but not yet current.
     */
    private void enableKeyboard() {
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), KeyboardSetupChecker.KEYBOARD_SERVICE, "Keyboard", null);
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(keyboard));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
    }

    @Test
    public void carouselPagesAreTitledAndImagedByPosition() {
        ViewPager pager = start().findViewById(R.id.previewPager);
        PagerAdapter adapter = pager.getAdapter();
        // {position, title, image}
        int[][] pages = {
                {0, R.string.all, R.drawable.keyboard_preview_screenshot},
                {1, R.string.whatsapp, R.drawable.keyboard_preview_screenshot_wa},
                {2, R.string.telegram, R.drawable.keyboard_preview_screenshot_tg},
                {298, R.string.whatsapp, R.drawable.keyboard_preview_screenshot_wa}};
        // Position 298 is 99 times 3 plus 1, so it must give the same title and image as position
        // 1; positions repeat over the three pages.
        for (int[] expected : pages) {
            // Calling instantiateItem directly with a throwaway container builds each page without
            // scrolling the pager to it.
            View page = (View) adapter.instantiateItem(new FrameLayout(app), expected[0]);
            assertEquals(app.getString(expected[1]), ((TextView) page.findViewById(R.id.titleTV)).getText().toString());
            ImageView image = page.findViewById(R.id.previewIV);
            // Drawables are compared by the resource id they were created from, since two loaded
            // drawables are not equal objects.
            assertEquals(expected[2], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void enableStepOpensInputMethodSettings() {
        SetupKeyboardActivity activity = start();
        // Robolectric records the started intent instead of launching settings, so its action can
        // be read.
        activity.findViewById(R.id.stepEnable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void switchStepShowsInputMethodPicker() {
        // Enabling comes before start because the switch step's enabled state is asserted right
        // after the screen is built.
        enableKeyboard();
        SetupKeyboardActivity activity = start();
        assertTrue(activity.findViewById(R.id.stepSwitch).isEnabled());
        activity.findViewById(R.id.stepSwitch).performClick();
        assertTrue(((PickerShadow) Shadow.extract(imm)).pickerShown);
    }

    @Test
    public void finishesWithOkOnceKeyboardIsEnabledAndCurrent() {
        // Phase one: current but not enabled, because enableKeyboard has not run yet, so the
        // screen stays open.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboardId);
        assertTrue(KeyboardSetupChecker.needsSetup(app)); // current but not enabled
        SetupKeyboardActivity activity = start();
        assertFalse(activity.isFinishing());

        // Phase two swaps the default to another id and enables the keyboard;
        // onWindowFocusChanged(true) makes the screen check again, as returning from settings
        // would.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Ime");
        enableKeyboard();
        activity.onWindowFocusChanged(true);
        assertTrue(KeyboardSetupChecker.isSetupRequired(app)); // enabled but not current
        assertFalse(activity.isFinishing());

        // Only with the keyboard both enabled and current does the check finish the screen with
        // RESULT_OK.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboardId);
        activity.onWindowFocusChanged(true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
