/*
 * Runs a keyboard try-out screen: it reads the theme package, source, target and try-out type from
 * the launching intent, shows a preview keyboard or raises the soft keyboard, and applies the
 * chosen theme when setup is not yet done. Control enters through setupPage (intent parsing, list
 * setup, theme decision, click handlers, a show event), then initContent (title list, keyboard
 * layout helper, observers, banner ad). The fields parsed in setupPage are shared by the helpers,
 * so getKey, getThemeName and isPreviewMode depend on it having run. Lifecycle overrides pause and
 * resume the preview, toggle a try-out-showing flag and load or show ads by key. The nested
 * Companion builds the launching intents and picks the try-out type from the theme's class.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import cj.WindowUtils;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import gb.AdInstance;
import gb.AdManager;

import gf.KeyboardSetupChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import message.EventMessage;

import qf.TryoutKeyboardBinding;

import rb.ViewModelObserverAdapter;
import rb.ProgressObserverAdapter;

import xi.TryoutViewModel;
import xi.TryoutAdapter;
import xi.TryoutObserver;
import xi.LoadTitlesCoroutine;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import af.ThemeConfig;
import af.ThemeItem;
import bf.CustomTheme;
import cf.OnlineTheme;
import df.ApkTheme;
import ef.PackTheme;
import eg.KeyboardAdjustHelper;
import fe.ActivityClickListener;
import fe.OpenStoreOrShowPreview;
import g2.KeyboardPreferences;
import n0.ActivityResultHandler;
import sm.ViewUtils;
import com.bralerix.event.app.EventLogger;
import vf.RateHelper;
import dj.DeviceUtils;
import dj.KeyboardUtils;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutKeyboardBinding> {
    /**
     * Single holder for the intent builders; the static createIntent delegates to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned only in initContent, so it stays null until then; onDestroy checks for that before
     * unregistering it.
     */
    public KeyboardAdjustHelper keyboardLayoutHelper;
    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Added to the layout helper's listeners in initContent; only its show callback does any work.
     */
    public final KeyboardAdjustHelper.Listener keyboardPreviewListener;
    /**
     * The view model is created on the first getViewModel call, not at construction.
     */
    public final ViewModelLazy viewModelLazy;

    public TryoutKeyboardActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        this.resultLauncher = registerForActivityResult;
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactory(this));
        // Default type 1 counts as preview mode until setupPage reads the real type from the
        // intent.
        this.tryoutType = 1;
        // Empty-string defaults keep the string fields non-null, which getKey, getThemeName and
        // the package length check rely on.
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewRunnable = new OpenStoreOrShowPreview(this, 6);
        this.nativeAdListener = new NativeAdListener();
        this.keyboardPreviewListener = new KeyboardAdjustHelper.Listener() {
            @Override
            public final void onKeyboardShow() {
                TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                RateHelper rateHelper = new RateHelper(activity);
                boolean rateEnabled = rateHelper.isRateEnabled();
                int count = rateHelper.preferences.getInt("setup_keyboard_complete_count", 0);
                // When rating is disabled the counter never advances, so the dialog can appear
                // later only after rating is enabled.
                if (count < 2 && rateEnabled) {
                    int newCount = count + 1;
                    // the rate dialog appears on the second completed setup
                    if (newCount == 2) {
                        rateHelper.showRateDialog(activity, null);
                        rateHelper.preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        EventLogger.logEvent(activity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    // The count is written on every qualifying show, including the one that opened
                    // the dialog, so the stored value stops at 2.
                    rateHelper.preferences.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onKeyboardHide() {
            }
        };
    }

    /**
     * Backs the vertical title list set up in setupPage.
     */
    public final TryoutAdapter adapter;
    /**
     * Values written by Companion: 1 for APK themes, 3 for packs, 4 for online, 5 for custom and
     * 15 for no theme.
     */
    public int tryoutType;
    public String packageName;
    public String source;
    /**
     * Posted with a 200 ms delay on the edit text by showPreview.
     */
    public final OpenStoreOrShowPreview showPreviewRunnable;
    public String target;
    public final NativeAdListener nativeAdListener;

    /**
     * Passes a null theme, which matches none of the theme classes in Companion.createIntent, so
     * the intent has type 15 and an empty package name.
     */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context, "", null);
    }

    /**
     * Picks the event key from source: "more_keyboard" gives target, "diy" gives "diy", "keyboard"
     * gives "keyboard", and any other source, including empty, gives packageName. The hash
     * comparisons only narrow the candidates; the equals call decides each case.
     */
    public final String getKey() {
        String str = this.source;
        int hashCode = str.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                return (hashCode == 503739367 && str.equals("keyboard")) ? "keyboard" : this.packageName;
            }
            if (str.equals("diy")) {
                return "diy";
            }
            return this.packageName;
        } else if (str.equals("more_keyboard")) {
            return this.target;
        } else {
            return this.packageName;
        }
    }

    /**
     * Same source mapping as getKey, but the fallback is the theme name the toolbar holds, which
     * setupPage fills through showThemeByPackage before logging. Example: source "diy" yields
     * "diy" whatever the toolbar shows.
     */
    public final String getThemeName() {
        String str = this.source;
        int hashCode = str.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                return (hashCode == 503739367 && str.equals("keyboard")) ? "keyboard" : getBinding().toolBar.getThemeName();
            }
            if (str.equals("diy")) {
                return "diy";
            }
            return getBinding().toolBar.getThemeName();
        } else if (str.equals("more_keyboard")) {
            return this.target;
        } else {
            return getBinding().toolBar.getThemeName();
        }
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModelLazy.getValue();
    }

    /**
     * True only for types 1 and 3, the APK and pack try-outs; the preview view is set, paused and
     * resumed only in this mode.
     */
    public final boolean isPreviewMode() {
        int type = this.tryoutType;
        return type == 1 || type == 3;
    }

    /**
     * Hides the preview frame and the activate text, then defers the runnable by 200 ms on the
     * edit text.
     */
    public final void showPreview() {
        FrameLayout frameLayout = getBinding().flPreview;
        ViewUtils.hide(frameLayout);
        AppCompatTextView appCompatTextView = getBinding().tvActivate;
        ViewUtils.hide(appCompatTextView);
        getBinding().etKeyboardTry.postDelayed(this.showPreviewRunnable, 200L);
    }

    /**
     * Falls back to the preview only when the soft keyboard could not be shown for the edit text.
     */
    public final void showPreviewIfNeeded() {
        if (!KeyboardUtils.showSoftInput(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    /**
     * Looks up the package as an installed APK theme, then a downloaded theme, then a custom
     * theme, keeping the first hit. A hit is applied and reported as enabled; no hit reports
     * false. setValue means this must run on the main thread.
     */
    public final void updateThemeState() {
        TryoutViewModel viewModel = getViewModel();
        String packageName = this.packageName;
        ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
        ThemeItem theme = themeConfig.findApkTheme(packageName);
        if (theme == null) {
            theme = themeConfig.findDownloadedTheme(packageName);
        }
        if (theme == null) {
            Iterator iterator = themeConfig.getOnlineThemes().iterator();
            // walks the online themes up to the first one with this package; the match itself is not used
            while (iterator.hasNext() && !Objects.equals(((OnlineTheme) iterator.next()).packageName, packageName)) {
            }
        }
        if (theme == null) {
            theme = ThemeConfig.ThemeConfigHolder.INSTANCE.findCustomTheme(packageName);
        }
        MutableLiveData<Boolean> themeEnabled;
        Boolean value;
        if (theme == null) {
            themeEnabled = viewModel.themeEnabled;
            value = Boolean.FALSE;
        } else {
            ThemeConfig.ThemeConfigHolder.INSTANCE.applyTheme(theme);
            themeEnabled = viewModel.themeEnabled;
            value = Boolean.TRUE;
        }
        themeEnabled.setValue(value);
    }

    @Override
    public final void finish() {
        AdInstance ad = AdManager.INSTANCE.getAd("apply");
        if (ad != null) {
            ad.show(this);
        }
        super.finish();
    }

    @Override
    public final TryoutKeyboardBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            id = R.id.adContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
            if (frameLayout != null) {
                id = R.id.bgIV;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.bgIV);
                if (appCompatImageView != null) {
                    id = R.id.et_keyboard_try;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.et_keyboard_try);
                    if (appCompatEditText != null) {
                        id = R.id.flActivate;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flActivate);
                        if (frameLayout2 != null) {
                            id = R.id.flPreview;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flPreview);
                            if (frameLayout3 != null) {
                                id = R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(inflate, R.id.inputView);
                                if (inputView != null) {
                                    id = R.id.ivEmojiAction;
                                    // These views must exist in the layout but are not kept in the
                                    // binding.
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivEmojiAction) != null) {
                                        id = R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.keyPopupTV) != null) {
                                            id = R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.keyboardBackgroundIV) != null) {
                                                id = R.id.keyboardParent;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.keyboardParent) != null) {
                                                    id = R.id.keyboardView;
                                                    if ((KeyboardView) ViewBindings.findChildViewById(inflate, R.id.keyboardView) != null) {
                                                        id = R.id.moreOptionIV;
                                                        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.moreOptionIV) != null) {
                                                            id = R.id.recyclerList;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerList);
                                                            if (recyclerView != null) {
                                                                // The root is passed twice, as the binding root and
                                                                // as the rootView field used by initContent.
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                                id = R.id.stickerIV;
                                                                if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.stickerIV) != null) {
                                                                    id = R.id.stripeView;
                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.stripeView);
                                                                    if (frameLayout4 != null) {
                                                                        id = R.id.toolBar;
                                                                        TryToolBarLayout tryToolBarLayout = (TryToolBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar);
                                                                        if (tryToolBarLayout != null) {
                                                                            id = R.id.tvActivate;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvActivate);
                                                                            if (appCompatTextView != null) {
                                                                                return new TryoutKeyboardBinding(constraintLayout2, keyboardPreviewView, frameLayout, appCompatImageView, appCompatEditText, frameLayout2, frameLayout3, inputView, recyclerView, constraintLayout2, frameLayout4, tryToolBarLayout, appCompatTextView);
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
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initContent() {
        TryoutViewModel viewModel = getViewModel();
        KeyboardSetupChecker.isSetupComplete(this);
        ArrayList<Multiple> titles = new ArrayList<>(2);
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        titles.add(new TryoutKeyboardTitle(0, currentTime));
        viewModel.titleList.setValue(titles);
        ConstraintLayout constraintLayout = getBinding().rootView;
        // The helper takes the root layout and the navigation bar height; onDestroy later removes
        // it as a global layout listener of that root.
        this.keyboardLayoutHelper = new KeyboardAdjustHelper(constraintLayout, DeviceUtils.getNavigationBarHeight(this));
        this.keyboardLayoutHelper.listeners.add(this.keyboardPreviewListener);
        // These observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        getViewModel().themeApplyResult.observe(this, new ViewModelObserverAdapter(this, 10));
        getViewModel().progressStateLiveData.observe(this, new ProgressObserverAdapter(this, 8));
        getViewModel().tracker.observe(this, TryoutObserver.INSTANCE);
        FrameLayout frameLayout = getBinding().adContainer;
        AdManager adManager = AdManager.INSTANCE;
        // The banner is attached to the ad container first and then loaded under the same key.
        adManager.attachBanner(frameLayout, "max_banner", null, this);
        adManager.load(this, "max_banner", null);
    }

    @Override
    public final String pageName() {
        return "TryoutKeyboardActivity";
    }

    @Override
    public final void onDestroy() {
        // Detaches this activity's listener from the shared ad so the ad no longer calls back into
        // a destroyed activity.
        AdInstance ad = AdManager.INSTANCE.getAd("native4");
        if (ad != null) {
            ad.removeListener(this.nativeAdListener);
        }
        // The helper is itself the global layout listener; the null check covers the case where
        // initContent never ran.
        KeyboardAdjustHelper keyboardAdjustHelper = this.keyboardLayoutHelper;
        if (keyboardAdjustHelper != null) {
            keyboardAdjustHelper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardAdjustHelper);
        }
        // Posts event code 23 with no payload on the default bus before the base teardown.
        EventBus.getDefault().post(new EventMessage(23, null));
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isPreviewMode()) {
            getBinding().keyboardPreviewView.pause();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (!KeyboardSetupChecker.isSetupComplete(this) && !KeyboardUtils.showSoftInput(this, getBinding().etKeyboardTry)) {
            showPreview();
        }
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        WindowUtils.setupWindow(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager adManager = AdManager.INSTANCE;
        // Both ad keys are reloaded on every resume; "apply" is the one finish shows.
        adManager.load(this, "native4", null);
        adManager.load(this, "apply", null);
        if (isPreviewMode()) {
            getBinding().keyboardPreviewView.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        KeyboardPreferences.setTryoutShowing(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        KeyboardPreferences.setTryoutShowing(false);
    }

    @Override
    public final void setupPage() {
        Intent intent = getIntent();
        if (intent != null) {
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String stringExtra = intent.getStringExtra("key_package_name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.packageName = stringExtra;
            String stringExtra2 = intent.getStringExtra("key_source");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.source = stringExtra2;
            String stringExtra3 = intent.getStringExtra("key_target");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            this.target = stringExtra3;
        }
        // Only preview mode hands the package to the preview view.
        if (isPreviewMode()) {
            getBinding().keyboardPreviewView.set(this.packageName);
        }
        RecyclerView recyclerView = getBinding().recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // The title loader runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTitlesCoroutine(this, null));
        getBinding().toolBar.showThemeByPackage(this.packageName);
        boolean noPackage = false;
        if (this.packageName.length() == 0) {
            noPackage = true;
        }
        // Decision: an empty package only tries the keyboard or preview. With a package and setup
        // incomplete, a theme that is not current gets looked up and applied, while the current
        // theme only shows the keyboard or preview. With setup complete nothing is done here.
        if (noPackage) {
            showPreviewIfNeeded();
        } else {
            boolean setupComplete = KeyboardSetupChecker.isSetupComplete(this);
            boolean currentTheme = ThemeConfig.ThemeConfigHolder.INSTANCE.isCurrentTheme(this.packageName);
            if (!setupComplete) {
                if (!currentTheme) {
                    updateThemeState();
                } else {
                    showPreviewIfNeeded();
                }
            }
        }
        // Back navigation hides the soft keyboard before finishing, and finish may then show the
        // "apply" ad.
        final class NavigationCallback extends Lambda implements Function0 {
            public NavigationCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                KeyboardUtils.hideSoftInput(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        getBinding().toolBar.setNavigationListener(new NavigationCallback());
        getBinding().tvActivate.setOnClickListener(new ActivityClickListener(this, 8));
        // type 15 is the tryout opened without a theme
        if (this.tryoutType == 15) {
            Context context = App.getContext();
            EventLogger.Extra params = ViewUtils.createEventExtra(context);
            ViewUtils.logEvent("check_out_activity_layout", "check_out_activity_layout_kb_open", params);
            return;
        }
        // Every other type logs a show event carrying theme name, key, try-out count and source.
        // Example: source "diy" logs name and key both as "diy".
        Context context = App.getContext();
        EventLogger.Extra params = ViewUtils.createEventExtra(context);
        params.put("name", getThemeName());
        params.put("key", getKey());
        params.put("n", String.valueOf(KeyboardPreferences.getTryoutCount(this)));
        params.put("source", this.source);
        ViewUtils.logEvent("theme_apply_page", "show", params);
    }

    /** Builds the intents that open this screen. */
    public static final class Companion {
        /**
         * Maps the theme's class to a type: online gives 4, APK gives 1, pack gives 3, custom
         * gives 5, and anything else, including null, gives 15 with an empty package. Online and
         * custom intents take the package from the theme after the branch.
         */
        public final Intent createIntent(Context context, String source, ThemeItem theme) {
            Intent intent;
            if (theme instanceof OnlineTheme) {
                intent = createBaseIntent(context, 4, source);
            } else {
                if (theme instanceof ApkTheme) {
                    String packageName = ((ApkTheme) theme).packageName;
                    return createApkIntent(context, packageName, source);
                }
                if (theme instanceof PackTheme) {
                    String packageName = ((PackTheme) theme).packageName;
                    return createPackIntent(context, packageName, source);
                }
                // This branch is reached for null as well, since instanceof is false for null.
                if (!(theme instanceof CustomTheme)) {
                    Intent noThemeIntent = new Intent(context, TryoutKeyboardActivity.class);
                    noThemeIntent.putExtra("key_tryout_type", 15);
                    noThemeIntent.putExtra("key_package_name", "");
                    intent = noThemeIntent.putExtra("key_source", source);
                    return intent;
                }
                intent = createBaseIntent(context, 5, source);
            }
            // Only the online and custom paths reach this line; the other paths return earlier
            // with their package already set.
            intent.putExtra("key_package_name", theme.packageName);
            return intent;
        }

        /**
         * APK try-out: type 1 with the given package and source.
         */
        public final Intent createApkIntent(Context context, String packageName, String source) {
            Intent intent = createBaseIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets type and source but no package; callers add key_package_name themselves.
         */
        public final Intent createBaseIntent(Context context, int tryoutType, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", tryoutType);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Pack try-out with type 3, which isPreviewMode treats as preview mode.
         */
        public final Intent createPackIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
