/*
 * Feeds a pager of exactly three pages for one wallpaper: the image alone, then with a desktop
 * preview, then with a lock-screen preview. Each page loads the wallpaper into one image view and
 * a scene drawable into another, both with Glide. When the wallpaper is null, a default drawable
 * from WallpaperResources is loaded instead. The holder keeps the view binding so binding needs no
 * further view lookups.
 */
package wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import qf.WallpaperDetailItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public int getItemCount() {
        // The page count is fixed; onBindViewHolder maps positions 0 to 2 to the scene drawables.
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // missingId tracks the view currently being looked up, so when a lookup fails the
        // exception names the first missing view. For example, it names sceneIV when both views
        // are absent.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneView != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperView != null) {
                WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) view, sceneView, wallpaperView);
                return new WallpaperDetailViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        WallpaperDetailViewHolder holderRoot = (WallpaperDetailViewHolder)holder;
        // Position 0 shows the wallpaper alone, 1 and 2 overlay a desktop or lock-screen preview.
        int targetResId = 0;
        switch (position) {
            case 0:
                // No scene resource is chosen for position 0. Any position outside 0 to 2 would
                // also keep 0.
                targetResId = 0;
                break;
            case 1:
                targetResId = R.drawable.preview_desktop;
                break;
            case 2:
                targetResId = R.drawable.preview_lockscreen;
                break;

        }

        final Wallpaper wallpaper = this.wallpaper;

        Context context = holderRoot.itemView.getContext();
        RequestBuilder wallpaperRequest;
        if (wallpaper != null) {
            // The full image URL is loaded with the thumbnail URL as a Glide thumbnail request,
            // shown until the full image arrives. A placeholder drawable appears while loading,
            // and the image is centre-cropped.
            wallpaperRequest = (RequestBuilder) (Glide.with(context).load(wallpaper.getContent().getImageUrl()).thumbnail(Glide.with(context).load(wallpaper.getThumbUrl())).placeholder(R.drawable.promotion_keyboard_placeholder)).centerCrop();
        } else {
            RequestManager requestManager = Glide.with(context);
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // Without a wallpaper, the default drawable id is picked from the resources. No
            // placeholder or cropping is applied in this branch.
            wallpaperRequest = requestManager.load(WallpaperResources.getDefaultResId(resources));
        }

        wallpaperRequest.into(holderRoot.binding.wallpaperIV);
        Glide.with(context).load(targetResId).into(holderRoot.binding.sceneIV);
    }

    /**
     * Holds the binding so onBindViewHolder can reach wallpaperIV and sceneIV directly.
     */
    public final static class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public WallpaperDetailViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
