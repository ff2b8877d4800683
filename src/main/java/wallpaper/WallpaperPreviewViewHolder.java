/*
 * Holds the preview row's binding and the callback for its action button. The row's item view is
 * the binding's root. The callback is only stored here, and nothing in this class attaches it to a
 * view.
 */
package wallpaper;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import qf.WallpaperPreviewBinding;

/** The preview row; its action button runs onActionClick. */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreviewBinding binding;
    public final Function0<Unit> onActionClick;

    public WallpaperPreviewViewHolder(WallpaperPreviewBinding binding, Function0<Unit> onActionClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onActionClick = onActionClick;
    }
}
