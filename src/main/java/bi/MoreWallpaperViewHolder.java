/*
 * A list row that shows one wallpaper's thumbnail. Companion.create inflates the row layout, whose
 * root must be an ImageView because the constructor casts to it. bind then loads the thumbnail URL
 * into that view with Glide.
 */
package bi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** A "more wallpapers" row: the other wallpaper's thumbnail. */
public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private MoreWallpaperViewHolder(ImageView view) {
        super(view);
    }

    public void bind(Wallpaper wallpaper) {
        // The placeholder drawable stays on screen until Glide has the picture;
        // Glide.with(itemView) ties the load to the lifecycle of that view's host.
        Glide.with(itemView).load(wallpaper.getThumbUrl()).placeholder(R.drawable.promotion_keyboard_placeholder).into((ImageView) itemView);
    }

    public static final class Companion {
        public MoreWallpaperViewHolder create(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
            // only so the row's layout params are resolved.
            return new MoreWallpaperViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
