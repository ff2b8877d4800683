/*
 * Observer used by several screens, with type picking the branch: type 7 writes an integer
 * progress into the download dialog's bar and percent text, type 5 shows or hides the theme home's
 * status-page loading view, and type 8 does nothing.
 */
package rb;

import androidx.lifecycle.Observer;
import app.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadProgressBinding;
import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;

/** Progress-state observer shared by several screens; type picks the branch. */
public final class ProgressObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ProgressObserverAdapter(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 8:
                break;
            case 7: {
                DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) this.owner;
                // Example: 37 sets the bar to 37 and the text to "37%".
                Integer progress = (Integer) obj;
                FragmentDownloadProgressBinding binding = (FragmentDownloadProgressBinding) dialog.binding;
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                break;
            }
            // The Boolean is unboxed for setLoadingVisible: true shows the loading view and false
            // hides it.
            case 5:
                ((ThemeHomeBinding) ((ThemeHomeFragment) this.owner).binding).statusPage.setLoadingVisible((Boolean) obj);
                break;
            default:
                break;
        }
    }
}
