/*
 * Robolectric tests check the About screen: its version texts, the links its rows open, a hidden
 * tap counter that copies device details to the clipboard, and a developer-options row that
 * appears only when its preference is set. Tests use the screen built in the field initializer,
 * and opened clicks a row and returns the data string of the intent Robolectric recorded.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.time.Duration;

import dj.PreferenceUtils;
import hc.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly created, started
     * and resumed screen.
     */
    private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

    private String text(int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    private String opened(int row) {
        about.findViewById(row).performClick();
        return shadowOf(about).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsVersionAndOpensStoreAndPolicy() {
        assertEquals("Galaxy Keyboard Theme Version", text(R.id.version_text_tv));
        assertEquals("8.7.1_0621(0)", text(R.id.version_num_tv));
        String store = "market://details?id=com.ikeyboard.theme.colorful_3d.galaxy";
        assertEquals(store, opened(R.id.about_rating_btn));
        assertEquals(store, opened(R.id.about_update_btn));
        assertEquals("https://policy.sample-studio.example/privacy-policy-en.html", opened(R.id.ll_privacy));
    }

    @Test
    public void tenQuickTapsCopyDeviceInfoAndAPauseResetsTheCount() {
        View version = about.findViewById(R.id.about_version_btn);
        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        // Nine taps, then 600 ms of looper time resets the count; nine more still leave the
        // clipboard empty, and only the tenth tap of the new run copies.
        for (int i = 0; i < 9; i++) version.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < 9; i++) version.performClick();
        assertFalse(clipboard.hasPrimaryClip());
        version.performClick();
        String info = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The text is matched only up to the token's label; the version, code and channel lines
        // are checked with contains.
        assertTrue(info, info.startsWith("PackageName = com.ikeyboard.theme.colorful_3d.galaxy\nDeviceUID = " + AppConfig.getDeviceUid() + "\nFCM Token = "));
        assertTrue(info, info.contains("\nVersion = 8.7.1_0621\nVersionCode = 0\nChannel = google_play\n"));
    }

    @Test
    public void developerOptionsRowOpensItsScreen() {
        // Counts the rows without the preference, so a screen built after setting it must have its
        // extra row at that index.
        int rows = ((ViewGroup) about.findViewById(R.id.container)).getChildCount();
        PreferenceUtils.setBoolean("pref_developer_options", true);
        AboutActivity withRow = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView row = (TextView) ((ViewGroup) withRow.findViewById(R.id.container)).getChildAt(rows);
        assertEquals("Developer Options", row.getText().toString());
        row.performClick();
        DeveloperOptionsActivity options = Robolectric.buildActivity(DeveloperOptionsActivity.class,
                shadowOf(withRow).getNextStartedActivity()).setup().get();
        View developer = ((ViewGroup) options.findViewById(android.R.id.content)).getChildAt(0);
        // The developer screen's first content view is a checkable shown as on; clicking it turns
        // the preference off, read with default true so only a stored false passes.
        assertTrue(((Checkable) developer).isChecked());
        developer.performClick();
        assertFalse(PreferenceUtils.getBoolean("pref_developer_options", true));
    }
}
