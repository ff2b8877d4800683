/*
 * Robolectric tests drive the home screen against a local BackendServer. start builds MainActivity
 * and takes the keyboard home fragment and its binding; the category tabs come from the server,
 * and openTab selects one and waits for its page fragment's grid to show a given number of cards.
 * Because answers arrive on other threads, every wait goes through waitFor, which sleeps and
 * advances the main looper in turns. Navigation is checked through started, which takes the next
 * intent Robolectric recorded and asserts its target class.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.time.Duration;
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

import databinding.KeyboardHomeBinding;
import databinding.ThemeHomeBinding;
import gf.KeyboardSetupChecker;
import home.KeyboardHomeFragment;
import home.ThemeHomeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MainActivity activity;
    private KeyboardHomeFragment home;
    private KeyboardHomeBinding views;
    private ThemeHomeFragment page;

    @Before
    public void startServer() {
        server = BackendServer.start();
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment the activity's manager holds is taken to be the keyboard home; it
        // exists only once setup has run.
        home = (KeyboardHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        views = (KeyboardHomeBinding) home.binding;
    }

    /** Runs the main looper until done holds (the backend answers from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep plus 20 ms of looper time, about two seconds real and
        // four virtual, stopping as soon as done holds; the final assert fails the test if it
        // never did.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the home, selects a tab and waits for its grid's cards. */
    private RecyclerView openTab(int index, int cards) throws InterruptedException {
        start();
        // Tabs must exist before one can be selected.
        waitFor(() -> views.tabLayout.getTabCount() == 4);
        views.tabLayout.getTabAt(index).select();
        // Page fragments are tagged 'f' plus the tab index, e.g. 'f2' for the third tab, and
        // appear only after selection, hence the wait.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("f" + index) != null);
        page = (ThemeHomeFragment) home.getChildFragmentManager().findFragmentByTag("f" + index);
        RecyclerView grid = ((ThemeHomeBinding) page.binding).recyclerList;
        // The child count is the number of laid-out cards, e.g. 3 for the tab at index 2 and 4 for
        // index 1 with the server's data.
        waitFor(() -> grid.getChildCount() == cards);
        return grid;
    }

    private Intent started(Class<?> type) {
        // Each call takes one intent off Robolectric's queue, so successive calls check starts in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsOwnKeyboardAndOneTabPerCategory() throws Exception {
        start();
        // The header shows the bundled keyboard_preview drawable, compared by resource id.
        assertEquals(R.drawable.keyboard_preview, shadowOf(views.KeyboardContainer.getBackground()).getCreatedFromResId());
        waitFor(() -> views.tabLayout.getTabCount() == 4);
        String[] names = {"Featured", "New", "Cute", "Soon"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], views.tabLayout.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void serverDownShowsErrorAndRetryLoadsTabs() throws Exception {
        // Stopped before start, so the first category request fails: the error view shows, no tabs
        // appear, and a network error toast is shown.
        server.stop();
        start();
        View error = views.categoryStatusView.findViewById(R.id.statusError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, views.tabLayout.getTabCount());
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());

        // A new server is started and its URL set again, since the manager still holds the stopped
        // one's.
        server = BackendServer.start();
        RequestManager.setBaseUrl(server.baseUrl());
        views.categoryStatusView.findViewById(R.id.statusRetry).performClick();
        waitFor(() -> views.tabLayout.getTabCount() == 4);
        // After a successful retry the whole status view is gone, not only its error child.
        assertEquals(View.GONE, views.categoryStatusView.getVisibility());
    }

    @Test
    public void tabGridShowsItsCategoryInTwoColumns() throws Exception {
        RecyclerView grid = openTab(2, 3);
        String[] names = {"Kitty", "Panda", "Bunny"};
        for (int i = 0; i < names.length; i++) {
            // Adapter items are ThemePageItem wrappers, and their titles follow the server's order
            // for the category.
            assertEquals(names[i], ((ThemePageItem) page.themeAdapter.items.get(i)).getPageItem().getTitle());
        }
        // Two columns: the first two cards share a top and sit left to right, and the third starts
        // a row below.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(0).getLeft() < grid.getChildAt(1).getLeft());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
    }

    @Test
    public void cardOpensThemeDetailWithItemSourceAndTab() throws Exception {
        RecyclerView grid = openTab(1, 4);
        // The click goes to the second card's preview image, not the card root.
        grid.getChildAt(1).findViewById(R.id.previewIV).performClick();
        Intent intent = started(ThemeDetailActivity.class);
        // The detail intent carries the parcelled Item, the source 'more_apps' and the selected
        // tab's name.
        assertEquals("sunset", ((Item) intent.getParcelableExtra("key_item")).key);
        assertEquals("more_apps", intent.getStringExtra("key_source"));
        assertEquals("New", intent.getStringExtra("key_category_name"));
    }

    @Test
    public void applyOpensSetupUntilKeyboardIsSetUpThenTryout() {
        start();
        // With the keyboard not set up, apply starts setup first.
        views.applyV.performClick();
        Intent setup = started(SetupKeyboardActivity.class);

        // Makes the keyboard enabled and current, then returns RESULT_OK for the setup intent; the
        // home then opens the tryout screen.
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), KeyboardSetupChecker.KEYBOARD_SERVICE, "Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, KeyboardSetupChecker.KEYBOARD_SERVICE).flattenToShortString());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        started(TryoutKeyboardActivity.class);

        // With setup done, tapping the keyboard preview opens tryout with the app's own package
        // and source 'keyboard'.
        views.KeyboardContainer.performClick();
        Intent tryout = started(TryoutKeyboardActivity.class);
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));
        assertEquals("keyboard", tryout.getStringExtra("key_source"));
    }

    @Test
    public void moreOpensSettingsMenu() {
        start();
        views.appMore.performClick();
        started(AppSettingsActivity.class);
    }
}
