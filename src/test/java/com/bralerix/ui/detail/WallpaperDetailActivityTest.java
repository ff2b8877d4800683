/*
 * Robolectric tests run the wallpaper detail screen against a local BackendServer at a fixed
 * screen size. open builds the screen either with a Wallpaper parsed from JSON that points at one
 * of the server's images or with no extra, then waits until the list has five children, with the
 * preview at position 0. setAs taps the action, picks an option in the set-as sheet, checks that
 * the sheet swaps its options for a progress bar, waits for the sheet fragment to be removed and
 * returns the home and lock bitmaps the wallpaper shadow recorded. A locked wallpaper needs the
 * rewarded ad before the sheet opens, and the test gives the reward through the activity's
 * listener.
 */
package com.bralerix.ui.detail;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWallpaperManager;

import wallpaper.WallpaperPreviewViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WallpaperDetailActivityTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the base URL so the stopped server's address is not used afterwards.
        RequestManager.setBaseUrl(null);
    }

    /** Runs the main looper until done (the backend and Glide answer on other threads). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus 20 ms of looper time, about five seconds real and
        // ten virtual.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen (extra: the backend's wallpaper of this color, or none) once its "more" wallpapers are in. */
    private WallpaperDetailActivity open(String color, boolean lock) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class);
        // A null color sends no extra, and the screen then uses its bundled default image, which
        // withoutWallpaperTheBundledDefaultIsSet checks as 90 px wide.
        if (color != null) {
            // Built through Gson, with content.imageUrl pointing at the server's image of that
            // color and the lock flag as given.
            intent.putExtra("wallpaper", new Gson().fromJson("{\"content\": {\"imageUrl\": \"" + server.baseUrl() + "images/wallpaper_"
                    + color + ".png\"}, \"lock\": " + lock + "}", Wallpaper.class));
        }
        return open(intent);
    }

    private static WallpaperDetailActivity open(Intent intent) throws InterruptedException {
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.wallpaperRV);
        waitUntil(() -> list.getChildCount() == 5);
        return activity;
    }

    private static WallpaperPreviewViewHolder preview(WallpaperDetailActivity activity) {
        // The preview row is adapter position 0.
        return (WallpaperPreviewViewHolder) ((RecyclerView) activity.findViewById(R.id.wallpaperRV)).findViewHolderForAdapterPosition(0);
    }

    /** Taps the action, then the option, and returns the phone's wallpapers once the options closed. */
    private static Bitmap[] setAs(WallpaperDetailActivity activity, int option) throws InterruptedException {
        // Clears wallpapers set by earlier options so each call sees only its own result.
        ShadowWallpaperManager.reset();
        preview(activity).binding.tvAction.performClick();
        // Lets the sheet fragment attach before its option is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.findViewById(R.id.setAsContainer);
        sheet.findViewById(option).performClick();
        // Right after the tap the options hide and the progress bar shows; the sheet fragment is
        // removed only when setting is done.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.setAsWallpaperTV).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.setAsBothTV).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.progressBar).getVisibility());
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.setAsContainer) == null);
        ShadowWallpaperManager phone = shadowOf(WallpaperManager.getInstance(activity));
        // Index 0 is the home-screen wallpaper and index 1 the lock screen; either is null when
        // that screen was not set.
        return new Bitmap[] {phone.getBitmap(FLAG_SYSTEM), phone.getBitmap(FLAG_LOCK)};
    }

    @Test
    public void listShowsPagesAuthorAndActionAndMoreWallpaperOpensItsScreen() throws Exception {
        WallpaperDetailActivity activity = open(null, false);
        assertEquals(3, preview(activity).binding.previewRV.getAdapter().getItemCount());
        // With no extra the author name is empty and the action reads Apply; the locked 'more'
        // wallpaper opened below shows its author handle and Unlock.
        assertEquals("", preview(activity).binding.tvAuthorName.getText().toString());
        assertEquals("Apply", preview(activity).binding.tvAction.getText().toString());
        // the second "more" wallpaper is Leo's locked one
        ((RecyclerView) activity.findViewById(R.id.wallpaperRV)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Opens a second screen from the recorded intent, waiting for its list the same way.
        WallpaperDetailActivity more = open(shadowOf(activity).getNextStartedActivity());
        assertEquals("@Leo", preview(more).binding.tvAuthorName.getText().toString());
        assertEquals("Unlock", preview(more).binding.tvAction.getText().toString());
    }

    @Test
    public void eachOptionSetsThePhoneWallpaperWithItsFlags() throws Exception {
        WallpaperDetailActivity activity = open("blue", false);
        int[][] optionAndFlags = {{R.id.setAsWallpaperTV, FLAG_SYSTEM}, {R.id.setAsLockscreenTV, FLAG_LOCK}, {R.id.setAsBothTV, FLAG_SYSTEM | FLAG_LOCK}};
        for (int[] option : optionAndFlags) {
            // -1 stands for no bitmap, so the lockscreen option, FLAG_LOCK only, expects -1 for
            // home and 54 for lock, and the both option expects 54 twice.
            Bitmap[] set = setAs(activity, option[0]);
            // the wallpaper's own image (54 px wide) where the flags say, nothing elsewhere
            assertEquals((option[1] & FLAG_SYSTEM) != 0 ? 54 : -1, set[0] == null ? -1 : set[0].getWidth());
            assertEquals((option[1] & FLAG_LOCK) != 0 ? 54 : -1, set[1] == null ? -1 : set[1].getWidth());
        }
    }

    @Test
    public void withoutWallpaperTheBundledDefaultIsSet() throws Exception {
        WallpaperDetailActivity activity = open(null, false);
        // With no wallpaper extra, the both option puts the bundled default, 90 px wide, on the
        // home screen.
        assertEquals(90, setAs(activity, R.id.setAsBothTV)[0].getWidth());
    }

    @Test
    public void lockedWallpaperWaitsForTheRewardedAd() throws Exception {
        WallpaperDetailActivity activity = open("pink", true);
        preview(activity).binding.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a locked wallpaper's action marks a reward as pending and starts loading the ad
        // instead of opening the sheet.
        assertTrue(activity.getWallpaperViewModel().pendingReward);
        assertEquals(Boolean.TRUE, activity.getAdViewModel().adLoading.getValue());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.setAsContainer));
        // only the ad's reward opens the options
        activity.adListener.onRewarded("general_rewarded");
        shadowOf(Looper.getMainLooper()).idle();
        // The reward opens the sheet, seen by its lockscreen option being visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setAsLockscreenTV).getVisibility());
    }
}
