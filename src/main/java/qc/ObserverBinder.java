/*
 * For type 4 on a theme detail screen, switches the screen into download mode when the observed
 * value is true. It hides the action and download buttons, shows the progress bar and percent text
 * at zero, resets the shared download view model's result, progress and loading values, and then
 * opens the progress dialog.
 */
package qc;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.download.DownloadProgressDialogFragment;
import app.download.DownloadProgressViewModel;
import databinding.ActivityThemeDetailBinding;

public final class ObserverBinder implements Observer {
    public final int type;
    public final Object owner;

    public ObserverBinder(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 4: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.owner;
                // Only Boolean.TRUE goes on; false, null or any non-Boolean value leaves the
                // screen unchanged.
                if (!Boolean.TRUE.equals(obj)) {
                    break;
                }
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                binding.tvAction.setVisibility(View.GONE);
                binding.tvDownload.setVisibility(View.GONE);
                binding.pbDownloadPercent.setProgress(0);
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.tvDownloadPercent.setText("0%");
                binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                DownloadProgressViewModel download = activity.getDownloadViewModel();
                // Cleared before loading turns true, so anything observing these values sees no
                // earlier result and 0 progress when loading starts.
                download.downloadResult.setValue(null);
                download.downloadProgress.setValue(0);
                download.loadingState.setValue(Boolean.TRUE);
                FragmentManager manager = activity.getSupportFragmentManager();
                // The tag lookup keeps a second dialog from opening when true arrives again while
                // one is already shown.
                if (manager.findFragmentByTag("download_progress") == null) {
                    new DownloadProgressDialogFragment().show(manager, "download_progress");
                }
                break;
            }
            default:
                break;
        }
    }
}
