/*
 * Robolectric tests of the settings menu: each test reads the row titles shown in the menu's
 * recycler, taps a row by its title, and checks the intent that the tap started, which the shadow
 * hands back once and then forgets. The keyboard-related rows lead to a setup screen until
 * setUpKeyboard makes the app's own keyboard service both enabled and the default input method.
 * After that, each row opens its own screen. The last test builds those screens from the tapped
 * intents to check what they show. LanguageManager.instance and SettingsState are static, so state
 * that a test changes carries over to later tests in the same process.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.*;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.*;

import gf.KeyboardSetupChecker;
import h0.LanguageManager;
import rg.SettingsState;
import settings.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh application
     * reference and a menu activity already taken through create, start, resume and visible by
     * setup().
     */
    private final AppSettingsActivity menu = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

    /**
     * Idles the main looper first so that pending adapter binding and layout have run. Only rows
     * that are laid out as children count, and each child is cast to a TextView, so a row of any
     * other view type throws.
     */
    private List<String> rows() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = menu.findViewById(R.id.recycler_list1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i)).getText().toString());
        return titles;
    }

    /**
     * Looks up the row's position by its resolved title. An unknown title gives index -1,
     * getChildAt returns null, and the click throws. Returns null when the click started no
     * activity, which languagesAndSettingsNotLoadedOpenNothing relies on.
     */
    private Intent tap(int title) {
        ((RecyclerView) menu.findViewById(R.id.recycler_list1)).getChildAt(rows().indexOf(app.getString(title))).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private String opened(int title) {
        return tap(title).getComponent().getClassName();
    }

    /**
     * Points both the enabled input method list and Settings.Secure.DEFAULT_INPUT_METHOD at the
     * app's KEYBOARD_SERVICE. This is the state in which keyboardRowsSendToSetupFirst sees the
     * keyboard rows stop going to setup.
     */
    private void setUpKeyboard() {
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), KeyboardSetupChecker.KEYBOARD_SERVICE, "Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(keyboard));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, KeyboardSetupChecker.KEYBOARD_SERVICE).flattenToShortString());
    }

    /**
     * Casts the first child of android.R.id.content, the view the activity set as its content, to
     * whatever type the caller assigns. A wrong type fails with ClassCastException at the call
     * site.
     */
    private static <V> V content(android.app.Activity activity) {
        return (V) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void listsItsRows() {
        // Checks both the titles and their order, since tap locates rows by position.
        assertEquals(List.of("Languages", "Keyboard settings", "Personal dictionary", "Feedback", "Help", "Share with friends", "About"), rows());
    }

    @Test
    public void keyboardRowsSendToSetupFirst() {
        for (int row : new int[] {R.string.menu_dictionary, R.string.menu_languages, R.string.menu_keyboard_settings}) {
            // Before the keyboard is set up, each of these rows starts an activity whose
            // "extra_bundle" carries source "settings".
            assertEquals("settings", tap(row).getBundleExtra("extra_bundle").getString("source"));
        }
        setUpKeyboard();
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", tap(R.string.menu_dictionary).getAction());
        assertEquals(LanguageChooserActivity.class.getName(), opened(R.string.menu_languages));
        assertEquals(SettingsActivity.class.getName(), opened(R.string.menu_keyboard_settings));
    }

    @Test
    public void languagesAndSettingsNotLoadedOpenNothing() {
        setUpKeyboard();
        // With no languages loaded, the languages row starts nothing.
        LanguageManager.instance.languages = null;
        assertNull(tap(R.string.menu_languages));
        // With settings marked as not loaded, the settings row also starts nothing, but it shows
        // the setting_load_failed toast.
        SettingsState.setLoaded(false);
        assertNull(tap(R.string.menu_keyboard_settings));
        assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
        // Reloads the shared LanguageManager, because the null set above would otherwise leak into
        // later tests.
        LanguageManager.instance.load(app);
    }

    @Test
    public void feedbackHelpShareAndAbout() {
        Intent mail = tap(R.string.title_feedback);
        assertEquals("mailto:feedback@sample-studio.example", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent help = tap(R.string.title_faq);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help", help.getStringExtra("title"));
        // The dots are escaped, so the pattern needs that exact host and path, any query, and a
        // query that ends in "&type=faq".
        assertTrue(help.getStringExtra("url").matches("https://assets\\.sample-host\\.example/assets/getAssets\\?.*&type=faq"));
        // The share row starts a chooser, and the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent send = tap(R.string.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I style my keyboard with Galaxy Keyboard Theme. Get it here: "
                + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.colorful_3d.galaxy", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AboutActivity.class.getName(), opened(R.string.title_about));
    }

    @Test
    public void openedScreensShowTheirContent() {
        setUpKeyboard();
        // Builds the settings screen from the very intent the row started, as the system would.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, tap(R.string.menu_keyboard_settings)).setup().get();
        assertTrue(((Checkable) settings.findViewById(R.id.sound_switch)).isChecked());
        assertEquals(50, ((SeekBar) settings.findViewById(R.id.volume_bar)).getProgress());
        settings.findViewById(R.id.split_switch).performClick();
        // A fresh SettingsService reads the split mode back, so the switch must have stored it
        // rather than only toggled the view.
        assertTrue(new SettingsService().isSplitMode());

        ListView list = content(Robolectric.buildActivity(LanguageChooserActivity.class, tap(R.string.menu_languages)).setup().get());
        assertEquals(10, list.getCount());
        // Position 0 starts out checked, and clicking position 1 adds a second language, so the
        // enabled set ends up with exactly these two codes.
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 1, 1);
        assertEquals(Set.of("en-US", "en-GB"), LanguageManager.instance.getEnabled());

        // "about:blank" lets the WebView load without any network.
        Intent page = new Intent(app, WebViewActivity.class).putExtra("title", "Help").putExtra("url", "about:blank");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("Help", web.getTitle());
        assertEquals("about:blank", shadowOf((WebView) content(web)).getLastLoadedUrl());
    }
}
