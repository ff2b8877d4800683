/*
 * Robolectric tests that open the sound download page and the theme content page against a local
 * BackendServer. Each test gets a fresh server, and its base URL is handed to RequestManager
 * before the test and cleared after it. The sound tests follow a real download, then write
 * progress values straight into the view model to check which values the page shows. The theme
 * tests tap apply and inspect the intent the page starts next.
 */
package ui.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bralerix.ui.detail.WallpaperDetailActivityTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.bralerix.request.RequestManager;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that TypedObserver cases 0 and 4 and NetworkErrorObserver serve. */
@RunWith(RobolectricTestRunner.class)
public class ObservedScreensTest {
    /**
     * Started anew for every test; a test may stop it early to cut the connection.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        // Set after the server starts, so that every request the screens make goes to this
        // server's port.
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test does not keep this run's stopped server as its base URL.
        RequestManager.setBaseUrl(null);
    }

    private static SoundContentActivity openSound() {
        // setup() takes the page through create, start and resume; the "piano" name is what the
        // test expects back as sounds/piano.zip in the app's files directory.
        return Robolectric.buildActivity(SoundContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SoundContentActivity.class).putExtra("name", "piano")).setup().get();
    }

    @Test
    public void soundPageShowsDownloadProgressAndDoneAndIgnoresOutOfRange() throws Exception {
        SoundContentActivity activity = openSound();
        // Checked right after setup, before the download has had time to finish.
        assertEquals(View.GONE, activity.getBinding().doneView.getVisibility());
        // Blocks until the done view shows, that is until the download from the server has ended.
        waitUntil(() -> activity.getBinding().doneView.getVisibility() == View.VISIBLE);
        assertEquals("100%", activity.getBinding().tvProgress.getText().toString());
        assertTrue(new File(activity.getFilesDir(), "sounds/piano.zip").length() > 0);
        // Writes to the view model's progress directly, bypassing the download, to check the
        // observer's bounds.
        activity.getViewModel().progress.setValue(42);
        assertEquals("42%", activity.getBinding().tvProgress.getText().toString());
        // 101 and -1 lie outside 0..100, so neither reaches the text or the bar, and both stay at
        // 42.
        activity.getViewModel().progress.setValue(101);
        activity.getViewModel().progress.setValue(-1);
        assertEquals("42%", activity.getBinding().tvProgress.getText().toString());
        assertEquals(42, activity.getBinding().pbSound.getProgress());
    }

    @Test
    public void soundPageToastsWhenTheServerCannotBeReached() throws Exception {
        // With the server stopped before the page opens, its request cannot connect.
        server.stop();
        openSound();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the theme content page of a theme with this name, from this category, and taps apply. */
    private static ThemeContentActivity apply(String name, String category) {
        // Only the name is set; the apply tap reads nothing else of this theme in these tests.
        Theme theme = new Theme();
        theme.name = name;
        ThemeContentActivity activity = Robolectric.buildActivity(ThemeContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeContentActivity.class)
                        .putExtra("theme", theme).putExtra("key_category_name", category)).setup().get();
        activity.findViewById(R.id.tvThemeApply).performClick();
        // Runs the work the click posted to the main looper before the caller inspects the started
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void applyOpensTheTryPageLockedOnlyForYouThenCloses() {
        String name = RuntimeEnvironment.getApplication().getString(R.string.theme_name);
        ThemeContentActivity activity = apply(name, "For you");
        Intent tryIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), tryIntent.getComponent().getClassName());
        assertEquals(name, tryIntent.getStringExtra("name"));
        // The default false means a true here proves that the extra was set.
        assertTrue(tryIntent.getBooleanExtra("key_locked", false));
        // After starting the try page, the content page finishes itself.
        assertTrue(activity.isFinishing());
        // Feeds the captured intent to the try page, so its preview is built from the same extras.
        KeyboardTryActivity tryPage = Robolectric.buildActivity(KeyboardTryActivity.class, tryIntent).setup().get();
        assertNotNull(tryPage.findViewById(R.id.tryKeyboardPreview).getBackground());
        // The default true means a false here proves that "Featured" sets the extra to false
        // rather than leaving it out.
        assertFalse(shadowOf(apply(name, "Featured")).getNextStartedActivity().getBooleanExtra("key_locked", true));
    }

    @Test
    public void blankThemeNameDoesNothing() {
        // A name of only a space starts no page, and the content page stays open.
        ThemeContentActivity activity = apply(" ", "For you");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
