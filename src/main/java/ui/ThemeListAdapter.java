/*
 * Shows a mixed list of keyboard preview, title, loading, native ad and theme page rows, all held
 * in one public list. getItemViewType maps each item's class to a layout resource id.
 * onCreateViewHolder turns that id back into the matching holder, either by inflating it here or
 * by calling a companion factory. onBindViewHolder binds only when both the holder and the item
 * have the expected types. Taps on a theme thumbnail go from the holder through a lambda to the
 * optional itemClickListener.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import fe.BackOrApplyClickListener;
import fe.ClickAction;

import gh.ItemClickAction;

import java.util.ArrayList;
import java.util.Objects;

import lh.LoadingViewHolder;
import lh.NativeAdViewHolder;
import lh.PlaceholderViewHolder;
import lh.TitleViewHolder;

import kotlin.Unit;

import qf.PreviewKeyboardItemBinding;
import qf.ThemePageItemBinding;

import wi.PreviewViewHolder;
import wi.ThemePageViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list, read only by position. Every read casts the element to Item, so an element of any
     * other type throws ClassCastException in binding or in getItemViewType.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Optional callback for theme row taps; when it is null, taps do nothing. The lambda reads
     * this field at click time, so it can be set or replaced after holders already exist.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must index into items, otherwise get throws IndexOutOfBoundsException.
        Item item = (Item) this.items.get(position);
        // Each branch needs both the holder and the item to match. If they do not, for example
        // when a holder sees an item of another type, no branch runs and the holder keeps whatever
        // it showed before.
        if (holder instanceof PreviewViewHolder && item instanceof PreviewItem) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // Receives a Boolean, unboxes it and returns Unit. The same instance is passed to both
            // click listeners below.
            final class ApplyClickLambda extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    ((Boolean) o).booleanValue();
                    Objects.requireNonNull(ThemeListAdapter.this);
                    return Unit.INSTANCE;
                }

                public ApplyClickLambda() {
                    super(1);
                }
            }
            ApplyClickLambda onApplyClick = new ApplyClickLambda();
            if (previewItem != null) {
                // The package name is set before refresh, so the preview redraws with this item's
                // package.
                previewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewHolder.binding.keyboardContainer.setOnClickListener(new ClickAction(onApplyClick, 9));
                previewHolder.binding.applyV.setOnClickListener(new BackOrApplyClickListener(onApplyClick, 4));
                previewHolder.binding.keyboardContainer.refresh();
            }
        } else if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if (holder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder themeHolder = (ThemePageViewHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(themePageItem, "data");
            PageItem pageItem = themePageItem.getPageItem();
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // Prefer the animated thumbnail when one is available.
            String thumbUrl = (thumbUrlGif == null || thumbUrlGif.length() == 0) ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            ((RequestBuilder) Glide.with(themeHolder.itemView.getContext()).load(thumbUrl)
                    .placeholder(R.drawable.promotion_theme_placeholder)).into(themeHolder.binding.previewIV);
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now.
            themeHolder.binding.previewIV.setOnClickListener(new ItemClickAction(themeHolder, themePageItem, 2));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is the layout id chosen by getItemViewType. Any id not matched below falls
        // through to the placeholder holder.
        if (viewType == R.layout.loading_item) {
            return LoadingViewHolder.Companion.create(parent);
        }
        if (viewType == R.layout.more_apps_item_no_title) {
            ThemePageViewHolder.Companion companion = ThemePageViewHolder.Companion;
            // Forwards the tapped item to itemClickListener when a listener is set; otherwise the
            // tap is dropped.
            final class ThemeClickLambda extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    ThemePageItem themePageItem = (ThemePageItem) o;
                    Intrinsics.checkNotNullParameter(themePageItem, "it");
                    Function1<? super ThemePageItem, Unit> itemClickListener = ThemeListAdapter.this.itemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.invoke(themePageItem);
                    }
                    return Unit.INSTANCE;
                }

                public ThemeClickLambda() {
                    super(1);
                }
            }
            ThemeClickLambda onThemeClick = new ThemeClickLambda();
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent, false);
            RatioImageView ratioImageView = (RatioImageView) ViewBindings.findChildViewById(viewInflate, R.id.previewIV);
            // Fails at once with the resource name when the layout has no previewIV.
            if (ratioImageView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.previewIV)));
            }
            // Assumes the layout's root view is a RatioCardView; any other root throws
            // ClassCastException.
            RatioCardView ratioCardView = (RatioCardView) viewInflate;
            return new ThemePageViewHolder(new ThemePageItemBinding(ratioCardView, ratioImageView), onThemeClick);
        }
        if (viewType == R.layout.native_ad_item) {
            return NativeAdViewHolder.Companion.create(parent);
        }
        if (viewType == R.layout.preview_keyboard_item) {
            PreviewViewHolder.Companion companion = PreviewViewHolder.Companion;
            View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent, false);
            // i10 holds the id currently being checked, so the single throw below names the first
            // view that is missing. For example, if keyboardView is absent, i10 is
            // R.id.keyboardView when its check fails and the exception reports that name.
            int i10 = R.id.KeyboardContainer;
            KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(viewInflate, R.id.KeyboardContainer);
            if (keyboardPreviewView != null) {
                i10 = R.id.applyV;
                RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(viewInflate, R.id.applyV);
                if (rippleTextView != null) {
                    i10 = R.id.keyPopupTV;
                    // keyPopupTV, keyboardBackgroundIV, keyboardView, moreOptionIV and stickerIV
                    // are only checked for presence and are not kept in the binding.
                    if ((TextView) ViewBindings.findChildViewById(viewInflate, R.id.keyPopupTV) != null) {
                        i10 = R.id.keyboardBackgroundIV;
                        if ((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.keyboardBackgroundIV) != null) {
                            i10 = R.id.keyboardView;
                            if ((KeyboardView) ViewBindings.findChildViewById(viewInflate, R.id.keyboardView) != null) {
                                i10 = R.id.moreOptionIV;
                                if ((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.moreOptionIV) != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                    if ((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.stickerIV) != null) {
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.stripeView);
                                        if (frameLayout != null) {
                                            return new PreviewViewHolder(new PreviewKeyboardItemBinding(constraintLayout, keyboardPreviewView, rippleTextView, frameLayout));
                                        }
                                        i10 = R.id.stripeView;
                                    } else {
                                        // i10 still holds moreOptionIV at this point, so it is set
                                        // here explicitly to report stickerIV.
                                        i10 = R.id.stickerIV;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed check in the chain above reaches this throw with i10 naming the missing
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
        }
        if (viewType == R.layout.title_item) {
            return TitleViewHolder.Companion.create(parent);
        }
        // Covers ad_placeholder_item and any other unmatched viewType.
        return PlaceholderViewHolder.Companion.create(parent);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // View types are the layout resource ids of the rows.
    @Override
    public final int getItemViewType(int position) {
        Item item = (Item) this.items.get(position);
        // The instanceof checks run in this order and the first match wins. Any other item type
        // maps to ad_placeholder_item, which gets the placeholder holder and matches no bind
        // branch.
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item : item instanceof TitleItem ? R.layout.title_item : item instanceof LoadingItem ? R.layout.loading_item : item instanceof NativeAdItem ? R.layout.native_ad_item : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }
}
