/*
 * Observer used by two screens, with type picking the branch: type 8 shows or hides the download
 * dialog's loading bar from a Boolean, and type 6 shows the theme home's error view only when the
 * observed tab state is TabType.ERROR.
 */
package rb;

import android.view.View;
import androidx.lifecycle.Observer;
import app.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadProgressBinding;
import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;
import tabs.TabType;



public final class StateObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public StateObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 8: {
                DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) this.owner;
                // Boolean.TRUE.equals treats null as false, so a null value hides the bar.
                boolean loading = Boolean.TRUE.equals(obj);
                ((FragmentDownloadProgressBinding) dialog.binding).loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                break;
            }
            // Any value other than TabType.ERROR, null included, hides the error view.
            case 6:
                ((ThemeHomeBinding) ((ThemeHomeFragment) this.owner).binding).statusPage.setErrorVisible(obj == TabType.ERROR);
                break;
            default:
                break;
        }
    }
}
