/*
 * Renders a mixed list from items: wallpaper previews, titles, native ads, loading rows and more
 * wallpapers. getItemViewType maps each item's class to a layout id, onCreateViewHolder switches
 * on that id to build the matching holder, and onBindViewHolder binds only when holder and item
 * types agree. A preview row nests a WallpaperDetailAdapter pager and reports its action tap
 * through onPreviewTapped. More-wallpaper rows get a MoreWallpaperClickListener. items is filled
 * from outside, and nothing here calls a notify method.
 */
package wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import lh.LoadingViewHolder;
import lh.NativeAdViewHolder;
import lh.PlaceholderViewHolder;
import lh.TitleViewHolder;

import bi.MoreWallpaperViewHolder;

import kotlin.Unit;

import qf.WallpaperPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fe.CloseOrApplyClickListener;

public final class WallpaperPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Function1<? super Wallpaper, Unit> onWallpaperSelected;
    /**
     * This is read when the preview action is clicked, not when the holder is built, so it can be
     * set or replaced at any time. A null value makes the click a no-op.
     */
    public Function0<Unit> onPreviewTapped;
    /**
     * A raw list of Item objects. Each entry's class decides its row type, and adapter positions
     * index into it directly.
     */
    public final ArrayList items = new ArrayList<Item>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in this order, so the first matching class wins. Anything unmatched,
        // including null, maps to the ad placeholder layout, which onCreateViewHolder handles in
        // its default branch.
        Item item = (Item)items.get(position);
        if (item instanceof WallpaperPreviewItem) {
            return R.layout.wallpaper_preivew_item;
        } else if (item instanceof TitleItem) {
            return R.layout.title_item;
        } else if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        } else if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        }

        return R.layout.ad_placeholder_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Item item = (Item) items.get(position);

        // Each branch needs both the holder and the item to be of the expected type. A mismatch, a
        // loading row or a placeholder row is left unbound.
        if (holder instanceof WallpaperPreviewViewHolder && (item instanceof WallpaperPreviewItem)) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder) holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Intrinsics.checkNotNullParameter(previewItem, "item");
            Context context = previewHolder.binding.getRoot().getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new WallpaperDetailAdapter and layout manager are set on every bind. A recycled
            // row therefore always shows the current item's wallpaper, including the default image
            // when the wallpaper is null.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewList = previewHolder.binding.previewRV;
            previewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewList.setAdapter(detailAdapter);
            previewList.setHasFixedSize(true);
            TextView authorView = previewHolder.binding.tvAuthorName;
            // The author line shows "@" plus the name only when the wallpaper, author and name are
            // all non-null and the name is non-empty. Otherwise the text is cleared, so a recycled
            // row keeps no old name.
            boolean hasAuthorName = false;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            authorView.setText(hasAuthorName ? "@" + wallpaper.getAuthor().getName() : "");
            // The label depends on WallpaperKt.isLocked: unlock for a locked wallpaper, apply
            // otherwise.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            previewHolder.binding.tvAction.setOnClickListener(new CloseOrApplyClickListener(previewHolder, 6));
        } else if (holder instanceof NativeAdViewHolder && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        } else if ((item instanceof WallpaperItem) && (holder instanceof MoreWallpaperViewHolder)) {
            Wallpaper wallpaper = ((WallpaperItem) item).getWallpaper();
            ((MoreWallpaperViewHolder) holder).bind(wallpaper);
        } else if ((item instanceof TitleItem) && (holder instanceof TitleViewHolder)) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.wallpaper_preivew_item: {
                Function0<Unit> onActionClick = new Function0<Unit>() {
                    public Unit invoke() {
                        Function0<Unit> fx = onPreviewTapped;
                        if (fx != null) {
                            fx.invoke();
                        }

                        return Unit.INSTANCE;
                    }
                };
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_preivew_item, parent, false);
                // This is the same manual binding as WallpaperDetailAdapter. missingId follows the
                // lookup in progress, so a layout lacking previewRV, tvAction or tvAuthorName
                // fails with the first missing id's name.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewView = (HorizontalRecyclerView) ViewBindings.findChildViewById(view, R.id.previewRV);
                if (previewView != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView actionView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                    if (actionView != null) {
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView authorView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAuthorName);
                        if (authorView != null) {
                            WallpaperPreviewBinding binding = new WallpaperPreviewBinding((ConstraintLayout) view, previewView, actionView, authorView);
                            viewHolder = new WallpaperPreviewViewHolder(binding, onActionClick);
                            // break leaves the switch with the preview holder; every other path
                            // out of this case throws.
                            break;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case R.layout.loading_item:
                viewHolder = LoadingViewHolder.Companion.create(parent);
                break;

            case R.layout.native_ad_item:
                viewHolder = NativeAdViewHolder.Companion.create(parent);
                break;

            case R.layout.more_wallpaper_item: {
                MoreWallpaperViewHolder moreHolder = MoreWallpaperViewHolder.Companion.create(parent);
                viewHolder = moreHolder;
                // The click listener is attached once here, at creation, not on each bind.
                viewHolder.itemView.setOnClickListener(new MoreWallpaperClickListener(this, moreHolder));
                break;
            }

            case R.layout.title_item:
                viewHolder = TitleViewHolder.Companion.create(parent);
                break;

            default:
                // Covers ad_placeholder_item and any other layout id.
                viewHolder = PlaceholderViewHolder.Companion.create(parent);
                break;
        }

        return viewHolder;
    }

}
