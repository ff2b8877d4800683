/*
 * Robolectric tests of the theme store list against a local BackendServer. The server's
 * defaultCategory chooses whether it answers with a long list, a short list, no data, or an error.
 * open takes the activity through its lifecycle by hand, so the test can check that the spinner is
 * shown alone before the window is visible and the answer has arrived. The helpers read the list
 * fragment's adapter items and its empty state. Teardown clears the base URL and reloads the
 * shared theme registry, so installed or written packs don't leak between tests.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import af.ThemeConfig;
import backend.BackendServer;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreActivityTest {
    private BackendServer server;
    private ThemeStoreActivity activity;
    private ThemeListFragment fragment;

    @Before
    public void startServer() {
        server = BackendServer.start();
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        RequestManager.setBaseUrl(null);
        ThemeConfig.ThemeConfigHolder.INSTANCE.reloadThemes(null);
    }

    private void open() {
        ActivityController<ThemeStoreActivity> controller = Robolectric.buildActivity(ThemeStoreActivity.class, new Intent());
        // Stops short of visible(), so the request's answer can't have been shown yet when
        // assertSpinnerAlone runs.
        activity = controller.create().start().postCreate(null).resume().get();
        // Takes the first fragment in the manager and assumes it is the theme list.
        fragment = (ThemeListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertSpinnerAlone();
        // Attaching the window makes isShown meaningful for the checks that follow.
        controller.visible();
        awaitAnswer();
    }

    private void assertSpinnerAlone() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
        assertFalse(fragment.contentList.getVisibility() == View.VISIBLE || fragment.emptyTitle.isShown());
    }

    /** Lets the request's answer arrive. */
    private void awaitAnswer() {
        // Polls for up to 500 rounds of 10 ms until the loading view is no longer shown. There is
        // no assert here: the helpers called next fail if the answer never arrived.
        for (int i = 0; i < 500 && activity.findViewById(R.id.loadingView).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interrupt into an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Counts the adapter's items rather than the laid-out views, so items scrolled off screen are
     * still included.
     */
    private List<String> shownPackages() {
        assertTrue(fragment.contentList.isShown());
        assertFalse(fragment.emptyTitle.isShown());
        List<String> packages = new ArrayList<>();
        for (SingleCategoryThemeThumb thumb : fragment.adapter.items) packages.add(thumb.pkgName);
        return packages;
    }

    private void assertError(String message) {
        assertFalse(fragment.contentList.isShown());
        assertEquals(message, fragment.emptyTitle.getText().toString());
        assertTrue(fragment.emptyButton.isShown());
    }

    @Test
    public void showsSpinnerThenGridWithCompressedPreviewsFirst() {
        open();
        assertEquals(10, shownPackages().size());
        // The first item's preview uses the compressed "_s" image, while the third uses the full
        // image.
        assertTrue(fragment.adapter.items.get(0).imageUrl.endsWith("/images/theme_blue_s.png"));
        assertTrue(fragment.adapter.items.get(2).imageUrl.endsWith("/images/theme_dark.png"));
        assertTrue(fragment.contentList.getChildCount() > 0);
    }

    @Test
    public void longListLeavesOutInstalledAndPresentThemes() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "theme.pack.neon_night";
        // One theme is installed as a package and another is written as a pack on disk. Both are
        // left out, so the long list drops from 10 entries to 8.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        File pack = ThemeConfig.themeDir(ThemeConfig.PACKS, "theme.pack.pink_love");
        pack.mkdirs();
        Files.writeString(new File(pack, "theme.json").toPath(), "{\"name\":\"Pink\",\"packageName\":\"theme.pack.pink_love\",\"colors\":{}}");
        open();
        List<String> packages = shownPackages();
        assertEquals(8, packages.size());
        assertFalse(packages.contains("theme.pack.neon_night") || packages.contains("theme.pack.pink_love"));
    }

    @Test
    public void shortListShowsAllThemes() {
        // Although mint is installed, the short "new" list keeps it and shows all four themes in
        // server order.
        server.defaultCategory = "new";
        PackageInfo installed = new PackageInfo();
        installed.packageName = "theme.pack.mint";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        open();
        assertEquals(List.of("theme.pack.mint", "theme.pack.sunset", "theme.pack.cyber", "theme.pack.marble"), shownPackages());
    }

    @Test
    public void noDataShowsEmptyMessageAndRetryLoadsAgain() {
        server.defaultCategory = "soon";
        open();
        assertError(activity.getString(R.string.empty_data));
        // Switches to a category with data before retrying. The retry must bring the spinner back
        // on its own before the four themes arrive.
        server.defaultCategory = "new";
        fragment.emptyButton.performClick();
        assertSpinnerAlone();
        awaitAnswer();
        assertEquals(4, shownPackages().size());
    }

    @Test
    public void serverErrorShowsFixedText() {
        // This category gets an error answer that is shown as the fixed text, not as a string
        // resource.
        server.defaultCategory = "unknown";
        open();
        assertError("Server Error!");
    }

    @Test
    public void unreachableServerShowsServerErrorText() {
        // With the server stopped before open, the request can't connect, and the
        // server_error_text resource is shown instead.
        server.stop();
        open();
        assertError(activity.getString(R.string.server_error_text));
    }

    @Test
    public void cardOpensThemeDetail() {
        open();
        // Tapping the second card starts the detail screen, with the card's Theme passed as a
        // serializable under "key_theme".
        fragment.contentList.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        Theme theme = (Theme) started.getSerializableExtra("key_theme");
        assertEquals("galaxy_blue", theme.key);
        assertEquals("theme.pack.galaxy_blue", theme.pkg_name);
    }
}
