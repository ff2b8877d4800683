/*
 * Binds the sound pack download page. inflate() builds the layout without a parent, and the
 * constructor finds the progress bar, its label and the done view by id. setProgress and
 * setProgressText write straight to those views, so they belong on the main thread.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** Binding of layout sound_content_activity (the sound pack page): download progress and done. */
public final class KeyboardPreviewHolder implements ViewBinding {
    private final LinearLayout root;
    public final ProgressBar pbSound;
    public final TextView tvProgress;
    public final View doneView;

    private KeyboardPreviewHolder(LinearLayout root) {
        this.root = root;
        this.pbSound = root.findViewById(R.id.pbSound);
        this.tvProgress = root.findViewById(R.id.tvProgress);
        this.doneView = root.findViewById(R.id.doneView);
    }

    public static KeyboardPreviewHolder inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        return new KeyboardPreviewHolder((LinearLayout) inflater.inflate(R.layout.sound_content_activity, null, false));
    }

    public void setProgress(Integer progress) {
        // Unboxing a null Integer throws NullPointerException, and ProgressBar clamps the value to
        // its range.
        pbSound.setProgress(progress);
    }

    public void setProgressText(String progressText) {
        tvProgress.setText(progressText);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
