/*
 * Shows a panel of wallpaper-apply choices next to an ad, and applies an image as home screen
 * wallpaper, lock screen, or both. setClickListeners wires the three option views to onClick,
 * showAdAndOptions fills optionViews with the options the device's API level supports and shows
 * them, and onClick maps the tapped view to a flag for applyWallpaperAs. applyWallpaperAs hides
 * those same options, shows the progress bar and picks an image source: a remote URL loaded as a
 * bitmap, a coroutine for a wallpaper without a URL, or a bundled default resource. optionViews is
 * the state shared between showing and hiding, so it must be filled before an apply can hide
 * anything.
 */
package app.preview;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralerix.data.model.wallpaper.Wallpaper;

import gb.AdManager;

import databinding.WallpaperSetAsFragmentBinding;

import fragment.BindingFragment;

import java.util.ArrayList;

import wallpaper.WallpaperResources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WallpaperSetAsFragment extends BindingFragment implements View.OnClickListener {
    public static final Companion companion = new Companion();
    /**
     * Set in onAttach only when the host context implements OnOptionSelectedListener; otherwise it
     * stays null.
     */
    public OnOptionSelectedListener listener;
    /**
     * Filled by showAdAndOptions and read by applyWallpaperAs; both walk the same list, so a view
     * must be added here to be both shown and later hidden.
     */
    public final ArrayList<View> optionViews = new ArrayList<>();

    public static final class Companion {
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(Integer which);
    }

    /**
     * which is WallpaperManager.FLAG_SYSTEM for wallpaper, FLAG_LOCK for lockscreen, and null for both or for any choice below API 24.
     */
    public final void applyWallpaperAs(Integer which) {
        for (View optionView : this.optionViews) {
            // INVISIBLE: the options keep their space while hidden, which stops further taps
            // during the apply.
            optionView.setVisibility(View.INVISIBLE);
        }
        // checkNotNull throws if binding is null, so this method must only be called while the
        // fragment holds its binding.
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((WallpaperSetAsFragmentBinding) viewBinding).progressBar.setVisibility(View.VISIBLE);
        // The wallpaper comes from the fragment arguments under the key "wallpaper"; with no
        // arguments or no such entry, the bundled default image is used further down.
        Bundle arguments = getArguments();
        Wallpaper wallpaper = arguments == null ? null : (Wallpaper) arguments.getParcelable("wallpaper");
        if (wallpaper != null) {
            boolean hasImageUrl = true;
            // A wallpaper whose image URL has length zero is applied by
            // ApplyDefaultWallpaperCoroutine in the fragment's lifecycle scope instead of by a
            // network load.
            if (wallpaper.getContent().getImageUrl().length() <= 0) {
                hasImageUrl = false;
            }
            // A non-empty URL is handed to Glide, and the wallpaper is set only later, when the
            // bitmap arrives in loadPreviewImage's target.
            if (hasImageUrl) {
                loadPreviewImage(wallpaper.getContent().getImageUrl(), which);
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyDefaultWallpaperCoroutine(wallpaper, this, which, null));
            return;
        }
        // With no wallpaper argument, the default image id comes from WallpaperResources for the
        // current resources and is decoded synchronously on the calling thread before the task
        // runs in the background.
        Resources resources = getResources();
        Resources defaultResources = getResources();
        Intrinsics.checkNotNullExpressionValue(defaultResources, "resources");
        Bitmap decodeResource = BitmapFactory.decodeResource(resources, WallpaperResources.getDefaultResId(defaultResources));
        // This throws if decodeResource returns null, so SetWallpaperTask never receives a null
        // bitmap on this path.
        Intrinsics.checkNotNullExpressionValue(decodeResource, "bitmap");
        // which is passed through unchanged on all three paths, so the flag chosen in onClick
        // reaches SetWallpaperTask or the coroutine as is.
        new SetWallpaperTask(this, decodeResource, which, 1).runInBackground();
    }

    public final void loadPreviewImage(String url, Integer which) {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(url);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The bitmap can arrive after the fragment has been detached, and in that case
                // nothing is applied.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    new SetWallpaperTask(WallpaperSetAsFragment.this, bitmap, which, 1).runInBackground();
                }
            }

            @Override
            public final void onLoadCleared(Drawable drawable) {
            }
        });
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OnOptionSelectedListener) {
            this.listener = (OnOptionSelectedListener) context;
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Each check compares the tapped view with a binding view by identity; a view that matches
        // none of the three does nothing.
        if (Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) viewBinding).setAsWallpaperTV)) {
            // WallpaperManager.FLAG_SYSTEM and FLAG_LOCK exist from API 24, which is why each flag
            // is guarded by the SDK check. For example, on API 23 this call passes null.
            applyWallpaperAs(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? WallpaperManager.FLAG_SYSTEM : null);
            return;
        }
        ViewBinding lockscreenBinding = this.binding;
        Intrinsics.checkNotNull(lockscreenBinding);
        if (Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV)) {
            applyWallpaperAs(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? WallpaperManager.FLAG_LOCK : null);
            return;
        }
        ViewBinding bothBinding = this.binding;
        Intrinsics.checkNotNull(bothBinding);
        if (Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV)) {
            applyWallpaperAs((Integer) null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // view.post queues CloseOnTouchTask to run later on the UI thread rather than during
        // onViewCreated.
        view.post(new CloseOnTouchTask(this, view, 9));
    }

    @Override
    public final void setClickListeners() {
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((WallpaperSetAsFragmentBinding) viewBinding).setAsWallpaperTV.setOnClickListener(this);
        ViewBinding lockscreenBinding = this.binding;
        Intrinsics.checkNotNull(lockscreenBinding);
        ((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV.setOnClickListener(this);
        ViewBinding bothBinding = this.binding;
        Intrinsics.checkNotNull(bothBinding);
        ((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV.setOnClickListener(this);
    }

    @Override
    public final void showAdAndOptions() {
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // showAd places the "native2" ad into adFrame first, then loadAd requests the same slot
        // again.
        CardView cardView = ((WallpaperSetAsFragmentBinding) viewBinding).adFrame;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.adFrame");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        adManager.showAd(cardView, "native2", null, requireActivity);
        adManager.loadAd(requireActivity, "native2", null);
        // From API 24 the list holds five views, the three options and the two dividers between
        // them. Below that only the wallpaper option goes in, so the lockscreen and both rows are
        // not made visible here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ArrayList<View> wallpaperOptions = this.optionViews;
            ViewBinding wallpaperBinding = this.binding;
            Intrinsics.checkNotNull(wallpaperBinding);
            wallpaperOptions.add(((WallpaperSetAsFragmentBinding) wallpaperBinding).setAsWallpaperTV);
            ArrayList<View> lockscreenDividerOptions = this.optionViews;
            ViewBinding lockscreenDividerBinding = this.binding;
            Intrinsics.checkNotNull(lockscreenDividerBinding);
            lockscreenDividerOptions.add(((WallpaperSetAsFragmentBinding) lockscreenDividerBinding).setAsLockscreenDivider);
            ArrayList<View> lockscreenOptions = this.optionViews;
            ViewBinding lockscreenBinding = this.binding;
            Intrinsics.checkNotNull(lockscreenBinding);
            lockscreenOptions.add(((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV);
            ArrayList<View> bothDividerOptions = this.optionViews;
            ViewBinding bothDividerBinding = this.binding;
            Intrinsics.checkNotNull(bothDividerBinding);
            bothDividerOptions.add(((WallpaperSetAsFragmentBinding) bothDividerBinding).setAsBothDivider);
            ArrayList<View> bothOptions = this.optionViews;
            ViewBinding bothBinding = this.binding;
            Intrinsics.checkNotNull(bothBinding);
            bothOptions.add(((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV);
        } else {
            ArrayList<View> wallpaperOnlyOptions = this.optionViews;
            ViewBinding wallpaperOnlyBinding = this.binding;
            Intrinsics.checkNotNull(wallpaperOnlyBinding);
            wallpaperOnlyOptions.add(((WallpaperSetAsFragmentBinding) wallpaperOnlyBinding).setAsWallpaperTV);
        }
        for (View optionView : this.optionViews) {
            optionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each lookup below first sets i to the id it is about to find, so the thrown exception
        // names the first missing view.
        View inflate = layoutInflater.inflate(com.ikeyboard.theme.colorful_3d.galaxy.R.layout.wallpaper_set_as_fragment, viewGroup, false);
        int i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.adFrame;
        CardView adFrame = (CardView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.adFrame);
        if (adFrame != null) {
            i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.bottomSpace;
            Space bottomSpace = (Space) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.bottomSpace);
            if (bottomSpace != null) {
                i = com.mbridge.msdk.reward.R.id.progressBar;
                FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(inflate, com.mbridge.msdk.reward.R.id.progressBar);
                if (progressBar != null) {
                    i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsBothDivider;
                    View bothDivider = ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsBothDivider);
                    if (bothDivider != null) {
                        i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsBothTV;
                        TextView bothText = (TextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsBothTV);
                        if (bothText != null) {
                            i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsLockscreenDivider;
                            View lockscreenDivider = ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsLockscreenDivider);
                            if (lockscreenDivider != null) {
                                i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsLockscreenTV;
                                TextView lockscreenText = (TextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsLockscreenTV);
                                if (lockscreenText != null) {
                                    i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsWallpaperTV;
                                    TextView wallpaperText = (TextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.setAsWallpaperTV);
                                    if (wallpaperText != null) {
                                        i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.topSpace;
                                        // bottomSpace and topSpace must be present for inflation
                                        // to succeed, but neither is passed into
                                        // WallpaperSetAsFragmentBinding.
                                        Space topSpace = (Space) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.topSpace);
                                        if (topSpace != null) {
                                            i = com.ikeyboard.theme.colorful_3d.galaxy.R.id.touchView;
                                            View touchView = ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.colorful_3d.galaxy.R.id.touchView);
                                            if (touchView != null) {
                                                // The root is cast to RelativeLayout, so the
                                                // layout's root element must be one.
                                                return new WallpaperSetAsFragmentBinding((RelativeLayout) inflate, adFrame, progressBar, bothDivider, bothText, lockscreenDivider, lockscreenText, wallpaperText, touchView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
