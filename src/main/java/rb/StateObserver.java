/*
 * For type 9, shows a download-failed toast on the theme detail screen when the observed value is
 * Boolean.TRUE; false, null or any other value does nothing, and other types ignore every value.
 */
package rb;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

public final class StateObserver implements Observer {
    public final int type;
    public final Object owner;

    public StateObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 9:
                if (Boolean.TRUE.equals(obj)) {
                    ((ThemeDetailActivity) this.owner).showToast(R.string.theme_download_failed);
                }
                break;
            default:
                break;
        }
    }
}
