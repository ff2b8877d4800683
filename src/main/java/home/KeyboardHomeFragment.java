/*
 * Builds the keyboard home screen: a live keyboard preview with apply and preview click targets, a
 * collapsing app bar, and a tab row paired with a ViewPager2 of pages. createBinding inflates the
 * layout and checks that each required child view exists. initViews wires the pager, tabs, tab
 * colors and the blurred background. setupViews attaches the click handlers and the LiveData
 * observers, and starts loading keyboards in the view model's coroutine scope. Both click targets
 * go through handleKeyboardClick, which opens keyboard setup through the activity-result launcher
 * or opens the tryout screen, then logs an event that names the target that was tapped.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.event.app.EventLogger;

import base.BaseFragment;

import g2.KeyboardPreferences;

import fe.ClickAction;
import fe.ClickHandler;

import clicklisteners.OnClickAdapter;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.KeyboardHomeBinding;

import imaging.ImageEffects;

import gf.KeyboardSetupChecker;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import observer.ItemObserver;
import ui.observer.TypedObserver;

import pager.HomePagerAdapter;

import tabstyle.TabColorAnimator;
import tabstyle.TabConfig;

import sm.ViewUtils;

/**
 * The drawable and the two colors below are only assigned in initViews. Until then they hold null
 * and 0, and homePagerAdapter and tabLayoutMediator stay null.
 */
public final class KeyboardHomeFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    public HomePagerAdapter homePagerAdapter;
    public TabLayoutMediator tabLayoutMediator;
    public Drawable expandedBackground;
    @ColorInt
    public int expandedColor;
    @ColorInt
    public int neonColor;
    public int selectedTab;
    /**
     * Registered in the constructor because the AndroidX result API requires
     * registerForActivityResult to be called before the fragment is created. Results of the setup
     * screen started in handleKeyboardClick are delivered to KeyboardResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Lazily created from this fragment's own ViewModelStore, so the view model belongs to this
     * fragment rather than to the host activity.
     */
    public final Lazy viewModel;
    public final HomeFragmentAction fragmentAction;

    public static final class Companion {
    }

    /**
     * Builds the lazy view model holder and registers the result launcher. No view exists yet, so
     * nothing here may touch the binding.
     */
    public KeyboardHomeFragment() {
        final Function0<ViewModelStoreOwner> ownerProducer = new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return KeyboardHomeFragment.this;
            }
        };
        // The store producer returns this fragment's store, and the null factory producer makes
        // the default factory build KeyboardHomeViewModel.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(KeyboardHomeViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return ownerProducer.invoke().getViewModelStore();
            }
        }, null);
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new KeyboardResultCallback(this));
        this.activityLauncher = launcher;
        this.fragmentAction = new HomeFragmentAction(this, 4);
    }

    /**
     * The first call creates the view model or fetches it from the store. Later calls return the
     * same instance.
     */
    public final KeyboardHomeViewModel getViewModel() {
        return (KeyboardHomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            id = R.id.appActionBar;
            AppBarLayout appActionBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appActionBar != null) {
                id = R.id.app_more;
                AppCompatImageView appMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    id = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        id = R.id.bgIV;
                        AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            id = R.id.categoryStatusView;
                            StatusPageView categoryStatusView = (StatusPageView) ViewBindings.findChildViewById(view, R.id.categoryStatusView);
                            if (categoryStatusView != null) {
                                id = R.id.collapsingToolBar;
                                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolBar) != null) {
                                    id = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.diyFloatAction);
                                    if (diyFloatAction != null) {
                                        id = R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                            id = R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                                id = R.id.keyboardView;
                                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                                    id = R.id.moreOptionIV;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                                        id = R.id.splash_install_view;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.splash_install_view) != null) {
                                                            id = R.id.stickerIV;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                                                id = R.id.stripeView;
                                                                FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                                                if (stripeView != null) {
                                                                    id = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        id = R.id.toolBar;
                                                                        FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            id = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager2);
                                                                            if (viewPager2 != null) {
                                                                                // The root is cast to CoordinatorLayout, so a layout
                                                                                // with any other root type fails here with a
                                                                                // ClassCastException.
                                                                                return new KeyboardHomeBinding((CoordinatorLayout) view, keyboardContainer,
                                                                                        appActionBar, appMore, applyV, bgIV, categoryStatusView,
                                                                                        diyFloatAction, stripeView, tabLayout, toolBar, viewPager2);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. id still names the first missing view, and
        // its full resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
        KeyboardPreviewView keyboardPreviewView = binding.KeyboardContainer;
        String packageName = requireContext().getPackageName();
        // The preview is told which package's keyboard to show, here the app's own package.
        keyboardPreviewView.set(packageName);
        View applyView = binding.applyV;
        // The apply button passes true and the preview passes false. The flag only selects the
        // logged event name; both taps take the same setup-or-tryout path.
        applyView.setOnClickListener(new OnClickAdapter(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                KeyboardHomeFragment.handleKeyboardClick(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }));
        View keyboardContainer = binding.KeyboardContainer;
        keyboardContainer.setOnClickListener(new OnClickAdapter(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                KeyboardHomeFragment.handleKeyboardClick(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }));
        // Retry launches the same LoadKeyboardsBlock used for the initial load below, in the view
        // model's scope, so the work is cancelled when the view model is cleared.
        binding.categoryStatusView.setRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                KeyboardHomeViewModel keyboardHomeViewModel = getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(keyboardHomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoadKeyboardsBlock(keyboardHomeViewModel, null));
                return Unit.INSTANCE;
            }
        });
        // The observers are bound to the view lifecycle owner, so LiveData stops delivering
        // updates to them once the view is destroyed, while the view model and its data remain.
        this.getViewModel().pages.observe(this.getViewLifecycleOwner(), new TypedObserver(this, 3));
        this.getViewModel().isNoNetLoad.observe(this.getViewLifecycleOwner(), new ItemObserver(this, 4));
        KeyboardHomeViewModel keyboardHomeViewModel = this.getViewModel();
        // Each run of setupViews starts one load. The retry listener is the only other place in
        // this file that starts one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(keyboardHomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadKeyboardsBlock(keyboardHomeViewModel, null));
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
            binding.KeyboardContainer.resumePreview();
        } else {
            KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
            binding.KeyboardContainer.pausePreview();
        }
    }

    @Override
    public final void initViews() {
        KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
        binding.appMore.setOnClickListener(new ClickHandler(this, 4));
        binding.diyFloatAction.setOnClickListener(new ClickAction(this, 7));
        Context context = requireContext();
        this.expandedBackground = ContextCompat.getDrawable(context,
                R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(context,
                R.color.bg_home_expanded_color);
        this.neonColor = ContextCompat.getColor(context,
                R.color.neon_bg_color);
        binding.appActionBar.addOnOffsetChangedListener(new PageChangeCallback(this));
        FragmentActivity activity = this.requireActivity();
        AppCompatImageView bgIV = binding.bgIV;
        ImageEffects.applyBlur(activity, bgIV);
        HomePageFactory pageSource = HomePageFactory.INSTANCE;
        // The pages come from the shared HomePageFactory.INSTANCE, and the adapter is bound to
        // this fragment.
        this.homePagerAdapter = new HomePagerAdapter(this, pageSource);
        ViewPager2 viewPager = binding.viewPager2;
        HomePagerAdapter adapter = this.homePagerAdapter;
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = binding.tabLayout;
        TabConfigStrategy strategy = new TabConfigStrategy(this);
        // The mediator creates the tabs from the pager adapter and names them through
        // TabConfigStrategy. It does nothing until attach() is called.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
        Pair<Integer, Integer> colors = TabConfig.getTabColors();
        // The animator is given the color pair from TabConfig and reacts to tab selection changes
        // as a tab listener.
        TabColorAnimator tabAnimator = new TabColorAnimator(tabLayout, colors);
        binding.tabLayout.addOnTabSelectedListener(tabAnimator);
        TabLayoutMediator mediator = this.tabLayoutMediator;
        // Attach must come after the pager has its adapter, because TabLayoutMediator.attach
        // throws IllegalStateException on a ViewPager2 with no adapter.
        mediator.attach();
    }

    /**
     * Starts the tryout screen for this app's package and tags the request with "keyboard". A null
     * package name is replaced by an empty string.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.Companion intent = TryoutKeyboardActivity.Companion;
        FragmentActivity activity = requireActivity();
        String packageName = requireContext().getPackageName();
        if (packageName == null) {
            packageName = "";
        }

        this.startActivity(intent.createApkIntent(activity, packageName, "keyboard"));
    }

    // Opens keyboard setup when needed, otherwise the tryout screen, and logs the click.
    public static final void handleKeyboardClick(KeyboardHomeFragment fragment, boolean isApply) {
        String eventName;
        // The check runs against the host activity. A launch through activityLauncher sends the
        // setup result back to KeyboardResultCallback, and the setup bundle travels under
        // "extra_bundle".
        if (KeyboardSetupChecker.needsSetup(fragment.requireActivity())) {
            Bundle setupBundle = KeyboardPreferences.getSetupBundle();
            FragmentActivity activity = fragment.requireActivity();
            Intent setupIntent = new Intent(activity, SetupKeyboardActivity.class).putExtra("extra_bundle", setupBundle);
            ViewUtils.launchSafely(fragment.activityLauncher, setupIntent);
        } else {
            fragment.openTryoutKeyboard();
        }

        // Logging runs after either branch, so every tap is logged whether setup or tryout was
        // opened.
        if (isApply) {
            eventName = "apply_click";
        } else {
            eventName = "preview_click";
        }

        // getContext may return null, but requireContext throws when the fragment is detached.
        // Both are read here: the nullable one goes to logEvent and the required one builds the
        // event extras.
        Context context = fragment.getContext();
        Context requiredContext = fragment.requireContext();
        EventLogger.logEvent(context, "keyboard_page", eventName, ViewUtils.createEventExtra(requiredContext));
    }
}
