/*
 * Routes a click by type. Type 10 runs back handling on the theme detail screen held in owner.
 * Type 6 runs the action callback of the wallpaper preview holder held in owner. Every other type
 * is ignored.
 */
package fe;

import android.view.View;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import wallpaper.WallpaperPreviewViewHolder;


public final class CloseOrApplyClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public CloseOrApplyClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 10:
                ((ThemeDetailActivity) this.owner).onBackPressed();
                break;
            case 6:
                ((WallpaperPreviewViewHolder) this.owner).onActionClick.invoke();
                break;
            default:
                break;
        }
    }
}
