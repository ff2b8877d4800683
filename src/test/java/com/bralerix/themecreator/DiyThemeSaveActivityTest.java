/*
 * Robolectric tests drive the DIY theme save screen through its ad-gated flow. A new custom theme
 * is built from the current theme's colors and previewed, taps on the unlock views go to a
 * rewarded ad, a reward saves the theme to ThemeConfig and to disk and switches the screen to
 * apply, and apply goes through keyboard setup before the saved theme becomes current. No ad is
 * loaded: tests call the activity's ad listener directly with onRewarded or onFailed.
 * ThemeConfig's single instance is shared by all tests, so the After method deletes each saved
 * theme.json and reloads the themes, leaving the next test without themes saved earlier.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.event.app.EventLogger;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import af.ThemeConfig;
import af.ThemeItem;
import bf.CustomTheme;
import databinding.ActivityDiyThemeSaveBinding;
import diytheme.ThemeSaveState;
import fh.DiyThemeSaveViewModel;
import gf.KeyboardSetupChecker;
import h0.SoundManager;
import service.ServiceKey;
import service.ServiceRegistry;
import settings.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One process-wide instance that the tests read and change, which is why resetRegistry runs
     * after each test.
     */
    private final ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;

    /** Removes the DIY themes saved here and sets the registry back. */
    @After
    public void resetRegistry() {
        // Deletes theme.json in each custom theme's directory, the file the reward test checks
        // for; the cast expects every entry to be a CustomTheme.
        for (ThemeItem theme : config.customThemes) {
            new File(((CustomTheme) theme).dir, "theme.json").delete();
        }
        // Reloads after the files are gone so the in-memory list matches what is left on disk.
        config.reloadThemes(null);
    }

    private DiyThemeSaveActivity start(Intent intent) {
        DiyThemeSaveActivity activity = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
        // Drains the work the screen posted while starting, so views and view-model values are
        // settled before a test reads them.
        idle();
        return activity;
    }

    /** As the home's DIY button and the keyboard's customize card start it. */
    private DiyThemeSaveActivity start() {
        return start(new Intent(app, DiyThemeSaveActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNewCustomThemesPreviewAndUnlockViews() {
        DiyThemeSaveActivity activity = start();
        CustomTheme theme = activity.getViewModel().theme;
        // The new theme starts with the current theme's colors, and the first preview key is
        // painted with its keyBackground color, 0 if unset.
        assertEquals(config.currentTheme.colors, theme.colors);
        View key = activity.getPreviewHolder().keys.get(0);
        assertEquals(theme.getColor("keyBackground", 0), ((ColorDrawable) key.getBackground()).getColor());
        ActivityDiyThemeSaveBinding binding = activity.getBinding();
        // Before any reward the unlock view shows and apply stays hidden.
        assertEquals(View.VISIBLE, binding.tvAdUnlock.getVisibility());
        assertEquals(View.GONE, binding.tvDiyThemeSaveApply.getVisibility());
    }

    @Test
    public void tapsTryTheRewardedAdAndUnlockStaysClosedWithoutReward() {
        DiyThemeSaveActivity activity = start();
        ActivityDiyThemeSaveBinding binding = activity.getBinding();
        // Each of these four views counts as an unlock tap, so four 'unlock_click' lines must be
        // logged under EventLogger's tag.
        for (View view : new View[]{binding.themePreviewLayout, activity.getPreviewHolder().keys.get(0), binding.bgAdView, binding.tvAdUnlock}) {
            view.performClick();
        }
        // A failed ad leaves the state at PURCHASE, apply hidden and no theme saved.
        activity.getAdListener().onFailed("general_rewarded");
        idle();
        assertEquals(4, ShadowLog.getLogsForTag(EventLogger.TAG).stream().filter(log -> log.msg.contains("unlock_click")).count());
        assertEquals(ThemeSaveState.PURCHASE, activity.getViewModel().purchaseState.getValue());
        assertEquals(View.GONE, binding.tvDiyThemeSaveApply.getVisibility());
        assertTrue(config.customThemes.isEmpty());
    }

    @Test
    public void rewardSavesThemeWithItsSoundAtStoredVolumeAndShowsApply() {
        SettingsService settings = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);
        // Volume 30 is stored before start; the saved sound prefs must hold 30 rather than the
        // read default of 0, along with the sound name 'default' and sound turned on.
        settings.setVolume(30);
        DiyThemeSaveActivity activity = start();
        CustomTheme theme = activity.getViewModel().theme;
        activity.getAdListener().onRewarded("general_rewarded");
        idle();
        // assertSame: the registry holds the very theme object the view model built, found by its
        // packageName.
        assertSame(theme, config.findCustomTheme(theme.packageName));
        assertTrue(new File(theme.dir, "theme.json").exists());
        SharedPreferences sound = app.getSharedPreferences(SoundManager.PREFS, 0);
        assertEquals("default", sound.getString("name", null));
        assertEquals(30, sound.getInt("volume", 0));
        assertTrue(settings.isSoundEnabled());
        assertEquals(ThemeSaveState.APPLY, activity.getViewModel().purchaseState.getValue());
        assertEquals(View.VISIBLE, activity.getBinding().tvDiyThemeSaveApply.getVisibility());
    }

    @Test
    public void applySendsToKeyboardSetupFirstThenMakesSavedThemeCurrent() {
        DiyThemeSaveActivity activity = start();
        activity.getAdListener().onRewarded("general_rewarded");
        // The keyboard is not set up yet, so apply must first start SetupKeyboardActivity with
        // source 'diy' in extra_bundle.
        activity.getBinding().tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("diy", setup.getBundleExtra("extra_bundle").getString("source"));

        // Makes the keyboard enabled and current, then delivers RESULT_OK for the setup intent, as
        // the setup screen does when it finishes.
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), KeyboardSetupChecker.KEYBOARD_SERVICE, "Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, KeyboardSetupChecker.KEYBOARD_SERVICE).flattenToShortString());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        idle();
        // Only after that result is the saved theme made the current one.
        assertSame(activity.getViewModel().savedTheme, config.currentTheme);
    }

    @Test
    public void dataErrorShowsNetworkErrorToast() {
        // An EXTRA_THEME naming a theme that does not exist makes the load fail, and the failure
        // shows the network error toast text.
        start(new Intent(app, DiyThemeSaveActivity.class).putExtra(DiyThemeSaveViewModel.EXTRA_THEME, "custom.missing"));
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAndBackCloseTheScreen() {
        // The close button and a back press each finish the screen; a fresh screen is used for
        // each.
        DiyThemeSaveActivity closed = start();
        closed.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(closed.isFinishing());
        DiyThemeSaveActivity backed = start();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }
}
