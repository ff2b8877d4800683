/*
 * Background Runnable whose type picks the work; only type 1 does anything. It sets payload as the
 * device wallpaper for the fragment in owner, then on the main thread hides the fragment's
 * progress bar and reports the chosen option to its listener.
 */
package app.preview;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import databinding.WallpaperSetAsFragmentBinding;

/** Background task shared by several screens; type picks the owner and the work. */
public final class SetWallpaperTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final Object option;
    public final int type;

    public SetWallpaperTask(Object owner, Object payload, Object option, int type) {
        this.owner = owner;
        this.payload = payload;
        this.option = option;
        this.type = type;
    }

    /** Runs this task on a single-thread executor of its own, shut down after its one task. */
    public void runInBackground() {
        // Each call makes a new executor; shutdown after submit lets that task finish and then
        // ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(this);
        executor.shutdown();
    }

    @Override
    public void run() {
        switch (this.type) {
            case 1: {
                WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) this.owner;
                // null sets the wallpaper with the plain call; otherwise the value is passed as
                // WallpaperManager's which flags, with no crop rectangle and backup allowed.
                Integer which = (Integer) this.option;
                WallpaperManager manager = WallpaperManager.getInstance(fragment.requireContext().getApplicationContext());
                try {
                    if (which == null) {
                        manager.setBitmap((Bitmap) this.payload);
                    } else {
                        manager.setBitmap((Bitmap) this.payload, null, true, which);
                    }
                } catch (IOException e) {
                    Log.w("WallpaperSetAs", "wallpaper not set", e);
                }
                // Views are touched only on the main looper, and only while the fragment is still
                // added.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.isAdded()) {
                        ((WallpaperSetAsFragmentBinding) fragment.binding).progressBar.setVisibility(View.GONE);
                        if (fragment.listener != null) {
                            fragment.listener.onOptionSelected(which);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
