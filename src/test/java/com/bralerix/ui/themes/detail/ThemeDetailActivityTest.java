/*
 * Robolectric tests of the theme detail screen. Before each test, a local BackendServer is started
 * and RequestManager is pointed at it. Afterwards the base URL is cleared and the downloaded packs
 * are removed. The screen is opened from three kinds of intent: a store card, a push carrying a
 * Theme or a key, and setup mode (theme_details_type 1). Detail requests and pack downloads are
 * answered from other threads, so await alternates sleeping with idling the main looper. The
 * download helper drives the whole path: wait for the download button, tap it, check that the
 * dialog is showing, run the PackThemeDownloadService that the tap started, and wait for an
 * outcome.
 */
package com.bralerix.ui.themes.detail;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import af.ThemeConfig;
import app.download.DownloadProgressDialogFragment;
import backend.BackendServer;
import databinding.ActivityThemeDetailBinding;
import databinding.FragmentDownloadProgressBinding;
import gf.KeyboardSetupChecker;
import kotlin.io.FilesKt;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent card = ThemeDetailActivity.factory.createItemIntent(app, new Item("wind", "theme.pack.wind"), "more_apps", "Featured", 0, "");
    /**
     * Source "keyboard" together with theme_details_type 1 puts the screen into setup mode. In
     * that mode it shows the app's name and setup text instead of a theme.
     */
    private final Intent setupMode = ThemeDetailActivity.factory.createSourceIntent(app, "keyboard").putExtra("theme_details_type", 1);
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        // Runs before any activity is built, so the first detail request already goes to this
        // server.
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // Clears the base URL before stopping, so nothing in later tests is left aimed at the
        // stopped server.
        RequestManager.setBaseUrl(null);
        server.stop();
        // A finished download reloaded the shared registry: drop the pack and reload it.
        FilesKt.deleteRecursively(new File(app.getFilesDir(), ThemeConfig.PACKS));
        ThemeConfig.ThemeConfigHolder.INSTANCE.reloadThemes(null);
    }

    private static ThemeDetailActivity open(Intent intent) {
        // setup() returns once the activity is resumed and visible, but requests started in
        // onCreate may still be in flight, so the callers wait.
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    private static ActivityThemeDetailBinding views(ThemeDetailActivity activity) {
        return (ActivityThemeDetailBinding) activity.getBinding();
    }

    private static DownloadProgressDialogFragment dialog(ThemeDetailActivity activity) {
        // Finds the dialog by the "download_progress" tag. It returns null once the dialog is
        // removed, which the failure test checks.
        return (DownloadProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download_progress");
    }

    /** Runs the main looper until done holds: the request and the download answer from other threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about five seconds, so background threads can post
        // their answers. Each round idles the main looper so those posts run. The final assert
        // fails the test if time runs out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertTryout(ThemeDetailActivity activity, int type, String packageName) {
        // Consumes the next started activity. A missing key_tryout_type reads as 0, so the
        // expected values 1 and 3 can only match if the extra was really set.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("key_tryout_type", 0));
        assertEquals(packageName, next.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    /** Opens the theme as a push does, taps download with the dialog showing, and runs the pack service to its end. */
    private ThemeDetailActivity download(String key, String packageName) throws InterruptedException {
        Theme theme = new Theme();
        theme.key = key;
        theme.pkg_name = packageName;
        ThemeDetailActivity activity = open(ThemeDetailActivity.createThemeIntent(app, theme, "push"));
        // Waits until the theme has loaded and the download button is shown.
        await(() -> views(activity).tvDownload.getVisibility() == VISIBLE);
        views(activity).tvDownload.performClick();
        // Lets the dialog fragment's transaction commit before asking whether it is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(activity).isAdded());
        // Under Robolectric the tap only records the service start. This line builds the service
        // from that recorded intent and runs onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(PackThemeDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Stops waiting on either visible view, so the same helper serves both the successful
        // download and the failing one.
        await(() -> views(activity).tvDownload.getVisibility() == VISIBLE || views(activity).tvAction.getVisibility() == VISIBLE);
        return activity;
    }

    @Test
    public void themeCardShowsTheme() throws InterruptedException {
        ActivityThemeDetailBinding views = views(open(card));
        // The promotion image arrives through its own request, so the test waits for a drawable
        // before reading the texts.
        await(() -> views.promotionIV.getDrawable() != null);
        assertEquals("Wind", views.nameTV.getText().toString());
        assertEquals("Cool breeze keys on soft blue.", views.descTV.getText().toString());
        assertEquals(VISIBLE, views.tvDownload.getVisibility());
        assertEquals(GONE, views.loadingBar.getVisibility());
    }

    @Test
    public void blankOrUnknownKeyReportsError() throws InterruptedException {
        String error = app.getString(R.string.theme_detail_load_failed);
        // A blank key fails without any request, so the toast is already there when open returns.
        // The reset clears it so the unknown-key check can't pass on this stale toast.
        open(ThemeDetailActivity.factory.createSourceIntent(app, "push").putExtra("key", " "));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        open(ThemeDetailActivity.factory.createSourceIntent(app, "push").putExtra("key", "no_such_theme"));
        // An unknown key has to go to the server first, so this check waits for the toast.
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadShowsProgressThenTryout() throws InterruptedException {
        ThemeDetailActivity activity = download("wind", "theme.pack.wind");
        FragmentDownloadProgressBinding progress = (FragmentDownloadProgressBinding) dialog(activity).binding;
        assertEquals("100%", progress.tvDownloadPercent.getText().toString());
        assertEquals(VISIBLE, progress.tvAction.getVisibility());
        // The screen's own action button gives the same try-out as the dialog's button: type 3,
        // for the downloaded pack's package.
        views(activity).tvAction.performClick();
        assertTryout(activity, 3, "theme.pack.wind");
    }

    @Test
    public void dialogApplyOpensTryout() throws InterruptedException {
        ThemeDetailActivity activity = download("wind", "theme.pack.wind");
        FragmentDownloadProgressBinding progress = (FragmentDownloadProgressBinding) dialog(activity).binding;
        // The apply button must have a positive bottom edge that lies within the dialog root's
        // height, meaning it is laid out inside the dialog and not cut off.
        assertTrue(progress.tvAction.getBottom() > 0 && progress.tvAction.getBottom() <= progress.getRoot().getHeight());
        progress.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTryout(activity, 3, "theme.pack.wind");
    }

    @Test
    public void failedDownloadClosesDialogWithTip() throws InterruptedException {
        ThemeDetailActivity activity = download("neon_night", "theme.pack.neon_night"); // the server has no such pack
        assertEquals(app.getString(R.string.theme_download_failed), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity));
    }

    @Test
    public void setupModePromotesKeyboardThenSetupOrTryout() {
        ThemeDetailActivity activity = open(setupMode);
        ActivityThemeDetailBinding views = views(activity);
        assertEquals(app.getString(R.string.app_name), views.nameTV.getText().toString());
        assertEquals(app.getString(R.string.kb_setup_title_theme_name, app.getString(R.string.ime_name)), views.descTV.getText().toString());
        // With the keyboard not yet set up, the button leads to the keyboard setup screen.
        views.tvDownload.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());

        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(), KeyboardSetupChecker.KEYBOARD_SERVICE, "", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        // Makes the app's keyboard both enabled and the default, so that when the setup result
        // comes back the keyboard counts as set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        // Hands RESULT_OK back for the setup intent, after which the screen goes on to try-out
        // type 1 for the app's own package.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertTryout(activity, 1, app.getPackageName());
        // A second screen opened with the keyboard already set up skips setup and goes straight to
        // try-out.
        ThemeDetailActivity setUp = open(setupMode);
        views(setUp).tvDownload.performClick();
        assertTryout(setUp, 1, app.getPackageName());
    }

    @Test
    public void backInSetupModeOpensTryout() {
        ThemeDetailActivity activity = open(setupMode);
        // In setup mode, back does not just close the screen: it opens the try-out screen.
        activity.onBackPressed();
        assertTryout(activity, 1, app.getPackageName());
    }

    @Test
    public void closeCloses() {
        ThemeDetailActivity activity = open(card);
        views(activity).closeIV.performClick();
        assertTrue(activity.isFinishing());
        // Close must finish the screen without starting any other.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
