/*
 * Passes LiveData changes to the screen it was made for. With type 10 a true value makes the
 * keyboard try-out show its preview. With type 8 true turns the download dialog into its finished
 * state and false dismisses it. With type 9 true shows a load-failure toast, with type 2 every
 * change refreshes the ads, and with type 5 the list replaces the home adapter's items. Any other
 * type ignores changes.
 */
package rb;

import androidx.lifecycle.Observer;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import sm.ViewUtils;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import app.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadProgressBinding;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import java.util.List;
import home.ThemeHomeFragment;
import ui.ThemeListAdapter;


/** Observer shared by several screens; type picks the branch, owner is that branch's screen. */
public final class ViewModelObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ViewModelObserverAdapter(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        // owner must be an instance of the class the matching case casts it to, or the first
        // change throws ClassCastException.
        switch (this.type) {
            case 10:
                // Boolean.TRUE.equals is false for both null and FALSE, so those values leave the
                // screen as it is.
                if (Boolean.TRUE.equals(obj)) {
                    ((TryoutKeyboardActivity) this.owner).showPreviewIfNeeded();
                }
                break;
            case 8: {
                DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) this.owner;
                // True hides the three progress views and shows the done icon and action. Null
                // matches neither branch and changes nothing.
                if (Boolean.TRUE.equals(obj)) {
                    FragmentDownloadProgressBinding binding = (FragmentDownloadProgressBinding) dialog.binding;
                    ViewUtils.hide(binding.loadingBar);
                    ViewUtils.hide(binding.pbDownloadPercent);
                    ViewUtils.hide(binding.tvDownloadPercent);
                    ViewUtils.show(binding.ivDownloadComplete);
                    ViewUtils.show(binding.tvAction);
                } else if (Boolean.FALSE.equals(obj)) {
                    dialog.dismiss();
                }
                break;
            }
            case 9:
                if (Boolean.TRUE.equals(obj)) {
                    ((ThemeDetailActivity) this.owner).showToast(R.string.theme_detail_load_failed);
                }
                break;
            case 2:
                ((DiyThemeSaveActivity) this.owner).updateAdVisibility();
                return;
            case 5: {
                ThemeListAdapter adapter = ((ThemeHomeFragment) this.owner).themeAdapter;
                adapter.items.clear();
                // The cast happens after clear(), so a non-List value leaves the adapter empty,
                // and a null value makes addAll throw on the already cleared list.
                adapter.items.addAll((List<Object>) obj);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
