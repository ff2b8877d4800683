/*
 * Forwards a tap on a "more" wallpaper tile to the adapter's onWallpaperSelected with that tile's
 * wallpaper. The position is read from the holder at click time, so it follows rows that moved
 * after binding.
 */
package wallpaper;

import android.view.View;

import bi.MoreWallpaperViewHolder;

import com.bralerix.data.model.WallpaperItem;

/** A tap on a "more" wallpaper hands that wallpaper to the adapter's onWallpaperSelected. */
public final class MoreWallpaperClickListener implements View.OnClickListener {
    private final WallpaperPreviewAdapter adapter;
    private final MoreWallpaperViewHolder holder;

    public MoreWallpaperClickListener(WallpaperPreviewAdapter adapter, MoreWallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, reported while the holder has no bound row. Rows that
        // are not WallpaperItem, and a null callback, are skipped as well.
        if (position != -1 && adapter.items.get(position) instanceof WallpaperItem && adapter.onWallpaperSelected != null) {
            adapter.onWallpaperSelected.invoke(((WallpaperItem) adapter.items.get(position)).getWallpaper());
        }
    }
}
