/*
 * Shows a detail dialog for one keyboard theme or, when theme_details_type is 1, a prompt to set
 * up the keyboard itself. Intent extras are read into ThemeDetailViewModel, which loads the theme
 * in its coroutine scope and exposes LiveData that the observers registered in bindViews render. A
 * local broadcast receiver feeds download progress and status back into the same view model.
 * Clicks on the action and download buttons both go through handleActionClick, which uses the
 * current DownloadState to start a download or open TryoutKeyboardActivity. readIntentExtras
 * writes to binding views, so the binding must be inflated before it runs.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import af.ConfigCallback;
import af.ThemeConfig;
import aj.DownloadTracker;
import gb.AdInstance;
import gb.AdManager;
import g2.KeyboardPreferences;
import gf.KeyboardSetupChecker;
import kotlin.text.StringsKt;
import ui.observer.ThemeObserver;
import ui.observer.TypedObserver;
import core.AppContextProvider;
import qc.ObserverBinder;
import qc.ValueObserver;
import databinding.ActivityThemeDetailBinding;
import rb.LiveDataObserver;
import rb.StateObserver;
import rb.ViewModelObserverAdapter;
import sm.ViewUtils;
import com.bralerix.event.app.EventLogger;
import app.download.ActivityResultHandler;
import app.download.DownloadState;
import app.download.DownloadProgressViewModel;
import app.download.FragmentResultHandler;
import app.download.ThemeDetailLoader;
import app.download.ThemeDetailViewModel;
import wc.ClickDebounceListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import message.EventMessage;
import fe.CloseOrApplyClickListener;

public final class ThemeDetailActivity extends BindingActivity {
    /**
     * Shared builder for intents that open this activity. It is held statically, so callers need
     * no instance of the activity.
     */
    public static final ThemeDetailActivity.IntentFactory factory = new ThemeDetailActivity.IntentFactory();
    /**
     * Created lazily on the first getValue call and scoped to this activity's ViewModelStore. The
     * same view model therefore survives configuration changes, and the receiver, the observers
     * and the click handler all see one shared instance.
     */
    public final ViewModelLazy themeDetailViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
        () -> getViewModelStore(),
        () -> getDefaultViewModelProviderFactory());
    /**
     * Lazy in the same way as the theme view model and scoped to the same store. No method shown
     * here reads it through getDownloadViewModel.
     */
    public final ViewModelLazy downloadViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class),
        () -> getViewModelStore(),
        () -> getDefaultViewModelProviderFactory());
    /**
     * Read from the theme_details_type extra, which defaults to 0. Only the value 1 switches the
     * screen into setup mode.
     */
    public int detailsType;
    /**
     * Handles the two download actions that bindViews registers through LocalBroadcastManager. It
     * writes progress and status into ThemeDetailViewModel, so the UI changes only through the
     * view model's LiveData.
     */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ThemeDetailActivity activity = ThemeDetailActivity.this;
            // Broadcasts can still arrive while the activity is finishing; they are dropped so
            // that no LiveData is updated on a closing screen.
            if (activity.isFinishing()) {
                return;
            }
            ThemeDetailViewModel viewModel = activity.getThemeDetailViewModel();
            if (intent != null) {
                String action = intent.getAction();
                // Only broadcasts for this theme's download url are handled
                if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl)) {
                    if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                        // A progress broadcast without the extra posts -1 rather than leaving the
                        // last value in place.
                        int progress = intent.getIntExtra("progress", -1);
                        viewModel.progressLiveData.setValue(progress);
                    } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                        int status = intent.getIntExtra("status", -1);
                        boolean showTip = intent.getBooleanExtra("show_tip", false);
                        // Status 1 notifies the theme config callback, if one is set, and posts an
                        // app-wide EventMessage. Status 3 raises the tip only when the sender
                        // asked for it with show_tip. Other status values change nothing except
                        // the refresh below.
                        if (status == 1) {
                            ConfigCallback callback = ThemeConfig.ThemeConfigHolder.INSTANCE.callback;
                            if (callback != null) {
                                callback.notifyChanged(null);
                            }
                            EventBus.getDefault().post(new EventMessage(46, null));
                        } else if (status == 3 && showTip) {
                            viewModel.showTipLiveData.setValue(Boolean.TRUE);
                        }
                        // Runs for every status broadcast, whatever the status value, so
                        // stateLiveData is recomputed and the action button follows.
                        viewModel.refreshDownloadState();
                    }
                }
            }
        }
    };
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. handleActionClick launches the keyboard setup screen through
     * it, and ActivityResultHandler receives the result.
     */
    public final ActivityResultLauncher<Intent> downloadLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultHandler(this));

    /**
     * Setup mode replaces theme loading with a keyboard setup prompt and changes what the buttons
     * and the back key do.
     */
    public final boolean isSetupMode() {
        return this.detailsType == 1;
    }

    public final DownloadProgressViewModel getDownloadViewModel() {
        return (DownloadProgressViewModel) this.downloadViewModelLazy.getValue();
    }

    public final ThemeDetailViewModel getThemeDetailViewModel() {
        return (ThemeDetailViewModel) this.themeDetailViewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window's background and system-bar drawing are set before super.onCreate so that
        // they apply from the first frame.
        final Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before a status bar color set on it is
        // drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(android.R.color.transparent));
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The orientation is pinned to portrait only below API 26.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Done after super.onCreate, when the decor view has been created, so the dialog draws
        // over the previous screen.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks for a native ad on every resume, not only on the first creation.
        AdManager.instance.loadAd(this, "native", null);
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in bindViews. LocalBroadcastManager.getInstance returns the
        // same singleton for the application context, so this removes that same receiver.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final String getLogTag() {
        return "ThemeDetailActivity";
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Each required child is looked up in layout order, and missingId always holds the id of
        // the view checked last. The first lookup that returns null stops the chain, so the
        // exception names exactly that view. For example, if closeIV is absent, missingId is still
        // R.id.closeIV when the chain falls through. contentLayout must exist but is not kept in
        // the binding.
        View view = this.getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int missingId = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.closeIV;
            AppCompatImageView closeIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.closeIV);
            if (closeIV != null) {
                missingId = R.id.contentLayout;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout) != null) {
                    missingId = R.id.descTV;
                    AppCompatTextView descTV = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.descTV);
                    if (descTV != null) {
                        missingId = R.id.iconIV;
                        AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                        if (iconIV != null) {
                            missingId = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                missingId = R.id.loadingBar;
                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                                if (loadingBar != null) {
                                    missingId = R.id.nameTV;
                                    AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                                    if (nameTV != null) {
                                        missingId = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(view,
                                            R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            missingId = R.id.promotionIV;
                                            AppCompatImageView promotionIV = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                R.id.promotionIV);
                                            if (promotionIV != null) {
                                                missingId = R.id.tvAction;
                                                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                    R.id.tvAction);
                                                if (tvAction != null) {
                                                    missingId = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                        R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        missingId = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            return new ActivityThemeDetailBinding((ConstraintLayout) view, adContainer, closeIV,
                                                                descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent,
                                                                promotionIV, tvAction, tvDownload, tvDownloadPercent);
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
        String resourceName = view.getResources().getResourceName(missingId);
        // The method never returns a partial binding: it either returns one with every view set or
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Any value other than 1, including a missing extra, gives the normal theme flow.
            this.detailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel viewModel = this.getThemeDetailViewModel();
            boolean setupMode = this.isSetupMode();
            // All three extras are read up front, and the order below decides which one supplies
            // the key and package name. For example, a Theme whose key is null beats an Item whose
            // key is "abc". The key then becomes "" and, outside setup mode, errorLiveData is set
            // instead of loading.
            Item item = (Item) intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            String packageName = "";
            // A null source is stored as "", so the later comparison with "push" and the tracking
            // calls never see null.
            viewModel.source = source == null ? "" : source;
            String key;
            String extraPackageName;
            // The theme extra wins over the item extra, which wins over plain string extras
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                extraPackageName = theme.pkg_name;
                if (extraPackageName != null) {
                    packageName = extraPackageName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                extraPackageName = item.pkgName;
                if (extraPackageName != null) {
                    packageName = extraPackageName;
                }
            } else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                extraPackageName = intent.getStringExtra("package_name");
                if (extraPackageName != null) {
                    packageName = extraPackageName;
                }
            }
            // Stays "" when the chosen extra has no package name. handleActionClick will not start
            // a download while this is blank.
            viewModel.themePackageName = packageName;
            viewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Setup mode binds no theme and ignores the key, so a setup intent needs no theme
            // extras at all.
            if (setupMode) {
                viewModel.bindTheme(null);
            } else if (StringsKt.isBlank(key)) {
                viewModel.errorLiveData.setValue(Boolean.TRUE);
            } else {
                // The loader runs in the view model's scope, so it is cancelled when the view
                // model is cleared, not when the activity is recreated. It receives the item as
                // well as the key.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ThemeDetailLoader(viewModel, key, item, null));
            }
        }

        // Source is read back from the view model, which already replaced null with "". The splash
        // ad is skipped in setup mode and for the "push" source.
        boolean fromPush = Intrinsics.areEqual(this.getThemeDetailViewModel().source, "push");
        if (!this.isSetupMode() && !fromPush) {
            AdInstance splashAd = AdManager.instance.getAd("splash");
            if (splashAd != null) {
                splashAd.show(this);
            }
        }

        ((ActivityThemeDetailBinding) this.getBinding()).pbDownloadPercent.setProgress(0);
        ((ActivityThemeDetailBinding) this.getBinding()).tvDownloadPercent.setText("0%");
        // The percent bar and label are reset to 0 and the label is hidden until progress arrives.
        AppCompatTextView tvDownloadPercent = ((ActivityThemeDetailBinding) this.getBinding()).tvDownloadPercent;
        ViewUtils.hide(tvDownloadPercent);
    }

    @Override
    public final void bindViews() {
        // Listens only for the two download actions that downloadReceiver handles; other local
        // broadcasts never reach it.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.downloadReceiver, filter);
        // Bound to this activity's lifecycle, so the download request result is only delivered
        // while the activity is at least started.
        this.getSupportFragmentManager().setFragmentResultListener("request_code_download", this, new FragmentResultHandler(this));
        FrameLayout adView = ((ActivityThemeDetailBinding) this.getBinding()).adContainer;
        AdManager adManager = AdManager.instance;
        // Shows whatever native banner is ready in the container first, then loads the next one
        // for later use.
        adManager.showAd(adView, "native_banner", null, this);
        adManager.loadAd(this, "native_banner", null);
        // Each observer is tied to this activity's lifecycle, so it stops on destroy and needs no
        // manual removal.
        this.getThemeDetailViewModel().initLiveData.observe(this, new TypedObserver(this, 5));
        this.getThemeDetailViewModel().themeLiveData.observe(this, new ThemeObserver(this, 6));
        this.getThemeDetailViewModel().ownerLiveData.observe(this, new ObserverBinder(this, 4));
        this.getThemeDetailViewModel().stateLiveData.observe(this, new ValueObserver(this, 5));
        this.getThemeDetailViewModel().settingsLiveData.observe(this, new LiveDataObserver(this, 7));
        this.getThemeDetailViewModel().adLiveData.observe(this, new StateObserver(this, 9));
        this.getThemeDetailViewModel().bannerLiveData.observe(this, new ViewModelObserverAdapter(this, 9));
        ((ActivityThemeDetailBinding) this.getBinding()).closeIV.setOnClickListener(new CloseOrApplyClickListener(this, 10));
        View actionView = ((ActivityThemeDetailBinding) this.getBinding()).tvAction;

        // Adapts handleActionClick to the Function1 that ClickDebounceListener expects. The
        // clicked view is ignored.
        final class ActionClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object view) {
                ThemeDetailActivity.handleActionClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public ActionClickHandler() {
                super(1);
            }
        }

        ActionClickHandler actionClickHandler = new ActionClickHandler();
        // The debounce wrapper stands between taps and handleActionClick, so rapid taps do not
        // start a download or open the try-out screen twice.
        actionView.setOnClickListener(new ClickDebounceListener(actionClickHandler));
        View downloadView = ((ActivityThemeDetailBinding) this.getBinding()).tvDownload;

        // Calls the same handler as the action button, so the text button and the download icon
        // behave the same way.
        final class DownloadClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object view) {
                ThemeDetailActivity.handleActionClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public DownloadClickHandler() {
                super(1);
            }
        }

        DownloadClickHandler downloadClickHandler = new DownloadClickHandler();
        downloadView.setOnClickListener(new ClickDebounceListener(downloadClickHandler));
        // Setup mode overwrites the theme views with app branding and a keyboard preview. Only the
        // download icon is left visible, so handleActionClick can be reached only through it.
        if (this.isSetupMode()) {
            ((ActivityThemeDetailBinding) this.getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ActivityThemeDetailBinding) this.getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.keyboard_preview));
            ((ActivityThemeDetailBinding) this.getBinding()).nameTV.setText(this.getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView descTV = ((ActivityThemeDetailBinding) this.getBinding()).descTV;
            descTV.setText(this.getString(R.string.kb_setup_title_theme_name, this.getString(R.string.ime_name)));
            descTV.setVisibility(View.VISIBLE);
            ((ActivityThemeDetailBinding) this.getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.bg_theme_download_active));
            View view = ((ActivityThemeDetailBinding) this.getBinding()).tvDownload;
            view.setVisibility(View.VISIBLE);
            AppCompatTextView tvAction = ((ActivityThemeDetailBinding) this.getBinding()).tvAction;
            ViewUtils.hide(tvAction);
            // Hides both parts of the progress display, since no download happens in setup mode.
            this.hideDownloadProgress();
        }

    }

    /**
     * Hides the bar and the percent label together so the two never disagree.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = ((ActivityThemeDetailBinding) this.getBinding()).pbDownloadPercent;
        ViewUtils.hide(progressBar);
        AppCompatTextView percentView = ((ActivityThemeDetailBinding) this.getBinding()).tvDownloadPercent;
        ViewUtils.hide(percentView);
    }

    /**
     * Opens the try-out screen as type 1 for this app's own package with source "keyboard", then
     * finishes this activity. The view model tracks it with source "dialog".
     */
    public final void openTryoutKeyboard() {
        String packageName = this.getPackageName();
        // Guards against a null package name so the extra is always a string.
        if (packageName == null) {
            packageName = "";
        }

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        this.startActivity(intent);
        ThemeDetailViewModel viewModel = this.getThemeDetailViewModel();
        Context context = this.getApplicationContext();
        viewModel.trackTryout(context, "dialog", this.isSetupMode());
        this.finish();
    }

    /**
     * Opens the try-out screen as type 3 for the theme's package, passing on the view model's
     * source. The parameter is used only for tracking. The activity then finishes, so returning
     * from the try-out screen skips this dialog.
     */
    public final void openTryoutWithSource(String source) {
        String themePackageName = this.getThemeDetailViewModel().themePackageName;
        String h1 = this.getThemeDetailViewModel().source;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", themePackageName);
        intent.putExtra("key_source", h1);
        this.startActivity(intent);
        ThemeDetailViewModel viewModel = this.getThemeDetailViewModel();
        Context context = this.getApplicationContext();
        viewModel.trackTryout(context, source, this.isSetupMode());
        this.finish();
    }

    @Override
    public final void onBackPressed() {
        // In setup mode the back key does not just close the dialog; it goes to the try-out
        // keyboard, the same path as a finished setup.
        if (this.isSetupMode()) {
            this.openTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by both buttons and static, taking the activity as an argument, so the click lambdas
     * can call it. In setup mode it either launches the keyboard setup screen or goes straight to
     * try-out.
     */
    public static final void handleActionClick(ThemeDetailActivity activity) {
        if (activity.isSetupMode()) {
            // When setup is still needed, SetupKeyboardActivity is launched through
            // downloadLauncher, so its result comes back to ActivityResultHandler instead of being
            // lost.
            if (KeyboardSetupChecker.isSetupRequired(activity)) {
                Bundle bundle = KeyboardPreferences.createSetupBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                ViewUtils.launchSafely(activity.downloadLauncher, intent);
            } else {
                activity.openTryoutKeyboard();
            }
        } else {
            // A null state, before the view model has published one, makes the click do nothing.
            DownloadState state = activity.getThemeDetailViewModel().stateLiveData.getValue();
            if (state != null) {
                int ordinal = state.ordinal();
                // Ordinals 2 and 5 start a download, 0 and 1 open the try-out keyboard
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Ordinals 3, 4 and anything above 5 return without any action. For
                        // example, ordinal 2 falls through to the download path, and ordinal 1
                        // skips to the try-out call at the end.
                        if (ordinal != 2 && ordinal != 5) {
                            return;
                        }
                        if (activity.isSetupMode()) {
                            activity.openTryoutKeyboard();
                            return;
                        }
                        ThemeDetailViewModel viewModel = activity.getThemeDetailViewModel();
                        String downloadUrl = viewModel.downloadUrl;
                        // A download needs both a non-blank URL and a non-blank package name. If
                        // either is missing, the click does nothing and shows nothing.
                        if (downloadUrl != null && !StringsKt.isBlank(downloadUrl) && !StringsKt.isBlank(viewModel.themePackageName)) {
                            // The downloading flag is set before the service starts, so the UI can
                            // switch state at once rather than waiting for the first progress
                            // broadcast.
                            viewModel.downloadingLiveData.setValue(Boolean.TRUE);
                            DownloadTracker.getInstance().track(viewModel.themePackageName);
                            Context context = AppContextProvider.getInstance().getContext();
                            Theme theme = viewModel.themeLiveData.getValue();
                            String name = theme != null ? theme.name : null;
                            // The name is the current theme's name, or "" before the theme has
                            // loaded. Progress for this download then returns through
                            // downloadReceiver, matched by URL.
                            PackThemeDownloadService.startDownload(context, name == null ? "" : name, viewModel.downloadUrl,
                                viewModel.themePackageName);
                            AppContextProvider.getInstance().getContext();
                            Context appContext = App.getContext();
                            // The event's "key" field is filled from the theme's package name, not
                            // from its key. Null name and package are logged as "".
                            EventLogger.Extra extra = ViewUtils.createEventExtra(appContext);
                            Theme currentTheme = viewModel.themeLiveData.getValue();
                            String themeName = currentTheme != null ? currentTheme.name : null;
                            extra.put("name", themeName == null ? "" : themeName);
                            String themePackage = currentTheme != null ? currentTheme.pkg_name : null;
                            extra.put("key", themePackage != null ? themePackage : "");
                            extra.put("source", viewModel.source);
                            ViewUtils.logEvent("theme_detail_page", "download", extra);
                        }
                        return;
                    }
                }
                // Reached for ordinals 0 and 1. It opens the try-out screen for the theme and
                // closes this dialog.
                activity.openTryoutWithSource("dialog");
            }
        }
    }

    /**
     * Adds the Theme as a Serializable under key_theme, which readIntentExtras checks first. It
     * therefore takes priority over any key_item or key extras.
     */
    public static final Intent createThemeIntent(Context context, Theme theme, String source) {
        Intent intent = factory.createSourceIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    public static final class IntentFactory {
        /**
         * Sets only the source. Every other factory method builds on this, so key_source is always
         * present.
         */
        public final Intent createSourceIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Stores the item as a Parcelable under key_item, which readIntentExtras uses when no
         * theme extra is present. The extra names, including key_postion, must match what the
         * receiving code reads.
         */
        public final Intent createItemIntent(Context context, Item item, String source, String categoryName, int position, String previewHint) {
            Intent intent = this.createSourceIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }
    }
}
