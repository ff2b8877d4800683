/*
 * For type 5, maps a theme's DownloadState onto the detail screen: which of the action button,
 * done mark and download button show, whether the progress views stay up, and, when a download has
 * ended, the shared loading and result values.
 */
package qc;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.download.DownloadProgressViewModel;
import app.download.DownloadState;
import databinding.ActivityThemeDetailBinding;

public final class ValueObserver implements Observer {
    public final int type;
    public final Object owner;

    public ValueObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 5: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.owner;
                DownloadState state = (DownloadState) obj;
                // A null state or setup mode skips every change below.
                if (state == null || activity.isSetupMode()) {
                    break;
                }
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                // Example: INSTALLED or DOWNLOADED shows the action and done mark and hides
                // download; NOT_DOWNLOADED or FAILED shows only download; DOWNLOADING hides all
                // three and keeps the progress views visible.
                boolean onPhone = state == DownloadState.INSTALLED || state == DownloadState.DOWNLOADED;
                boolean canDownload = state == DownloadState.NOT_DOWNLOADED || state == DownloadState.FAILED;
                binding.tvAction.setVisibility(onPhone ? View.VISIBLE : View.GONE);
                binding.ivDownloadComplete.setVisibility(onPhone ? View.VISIBLE : View.GONE);
                binding.tvDownload.setVisibility(canDownload ? View.VISIBLE : View.GONE);
                if (state == DownloadState.DOWNLOADING) {
                    binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                    binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                } else {
                    // Every state other than DOWNLOADING leaves hiding the progress views to the
                    // activity.
                    activity.hideDownloadProgress();
                }
                // Only these states settle the download: loading turns false, and the result
                // becomes true for a theme on the phone and false for FAILED; other states leave
                // both values unchanged.
                if (onPhone || state == DownloadState.FAILED) {
                    DownloadProgressViewModel download = activity.getDownloadViewModel();
                    download.loadingState.setValue(Boolean.FALSE);
                    download.downloadResult.setValue(onPhone);
                }
                break;
            }
            default:
                break;
        }
    }
}
