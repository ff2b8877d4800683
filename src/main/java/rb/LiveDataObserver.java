/*
 * For type 7, shows a download progress percentage on the theme detail screen and passes the same
 * value on to the shared download view model.
 */
package rb;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ActivityThemeDetailBinding;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object owner;

    public LiveDataObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 7: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.owner;
                Integer progress = (Integer) obj;
                // Null and any value outside 0 to 100 are dropped; for example, 50 sets the bar to
                // 50 and the text to "50%", while 120 changes nothing.
                if (progress == null || progress < 0 || progress > 100) {
                    break;
                }
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                // Other observers of downloadProgress get only values that passed the range check.
                activity.getDownloadViewModel().downloadProgress.setValue(progress);
                break;
            }
            default:
                break;
        }
    }
}
