/*
 * Shows the app's settings menu as a list driven by a view model, and turns taps on its entries
 * into screens or system intents. observeMenuItems feeds the view model's item list to MenuAdapter
 * and installs a handler that switches on each item's type. Several entries first call
 * launchSetupIfNeeded, which starts the keyboard setup flow instead while setup is still required.
 * Each handled entry logs an analytics event under "app_menu".
 */
package com.bralerix.ui.settings;

import af.ThemeConfig;
import af.ThemeItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import di.AppSettingsViewModel;
import di.MenuAdapter;
import di.SettingItem;

import g2.KeyboardPreferences;

import gf.KeyboardSetupChecker;

import h0.LanguageManager;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import qf.ActivityAppSettingsBinding;

import rg.SettingsState;

import th.UserDictionaryHelper;

import sm.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import fe.BackOrApplyClickListener;

public final class AppSettingsActivity extends BindingActivity {
    /**
     * Resolved on first getValue from this activity's ViewModelStore and default factory, so the
     * same view model survives configuration changes.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
    public final MenuAdapter adapter = new MenuAdapter();
    /**
     * Registered in a field initializer, which runs before the activity starts, as the result API
     * requires. The setup screen's result is ignored.
     */
    public final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), IgnoreResultCallback.INSTANCE);

    public static final class Launcher {

        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
    /**
     * Static entry point, so callers can open this screen with only a Context.
     */
    public static final Launcher Companion = new Launcher();

    /**
     * Returns true after it starts the setup screen, and callers then skip their own action. It
     * returns false when no setup is needed. A missing current theme, id or name is passed to the
     * setup bundle as an empty string.
     */
    public final boolean launchSetupIfNeeded() {
        if (KeyboardSetupChecker.needsSetup(this)) {
            ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
            ThemeItem currentTheme = themeConfig.currentTheme;
            String themeId = currentTheme != null ? currentTheme.id : null;
            if (themeId == null) {
                themeId = "";
            }
            String themeName = currentTheme != null ? currentTheme.name : null;
            Bundle bundle = KeyboardPreferences.createSetupBundle("settings", themeId, themeName != null ? themeName : "");
            Intent intent = new Intent(this, SetupKeyboardActivity.class);
            intent.putExtra("extra_bundle", bundle);
            ViewUtils.launchSafely(this.setupLauncher, intent);
            return true;
        }
        return false;
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent. The root is later cast to LinearLayout, so the layout's root
        // must be one.
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // Holds the ID of the last view looked up, so the exception names the view that was not
        // found. If the list is found but the toolbar is not, missingId has become tool_bar.
        int missingId = R.id.recycler_list1;
        RecyclerView findChildViewById = ViewBindings.findChildViewById(inflate, R.id.recycler_list1);
        if (findChildViewById != null) {
            missingId = R.id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(inflate, R.id.tool_bar);
            if (toolbar != null) {
                return new ActivityAppSettingsBinding((LinearLayout) inflate, findChildViewById, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initViews() {
        ((ActivityAppSettingsBinding) getBinding()).recyclerList.setAdapter(this.adapter);
        ((ActivityAppSettingsBinding) getBinding()).toolBar.setNavigationOnClickListener(new BackOrApplyClickListener(this, 3));
    }

    @Override
    public final void observeMenuItems() {
        ((AppSettingsViewModel) this.viewModel.getValue()).items.observe(this, new SettingItemsObserver(this, 5));

        // Handles a click on a menu entry, dispatched by the entry's type
        final class MenuItemHandler extends Lambda implements Function1 {
            public MenuItemHandler() {
                // Declares an arity of 1, matching invoke's single SettingItem argument.
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                SettingItem item = (SettingItem) o;
                AppSettingsActivity activity = AppSettingsActivity.this;
                Objects.requireNonNull(activity);
                boolean canOpenLanguages = false;
                // Only types 1, 3, 5, 6, 7, 9 and 11 do anything. Any other type falls through and
                // just returns Unit.
                switch (item.type) {
                    case 1:
                        if (!activity.launchSetupIfNeeded()) {
                            int dictionaryFlag = UserDictionaryHelper.state;
                            Intent intent = new Intent();
                            // Opens the system personal dictionary screen in a new task.
                            intent.setAction(Settings.ACTION_USER_DICTIONARY_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            EventLogger.logEvent(activity, "app_menu", "personal_dictionary", "item");
                            break;
                        }
                        break;
                    case 3:
                        // Because of short-circuit order, setup is checked first, and when it
                        // launches, the language list is never looked at. The chooser opens only
                        // when no setup is needed and the language list is loaded.
                        if (!activity.launchSetupIfNeeded() && LanguageManager.instance.languages != null) {
                            canOpenLanguages = true;
                        }
                        if (canOpenLanguages) {
                            Intent languageIntent = new Intent();
                            languageIntent.setClass(activity, LanguageChooserActivity.class);
                            languageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(languageIntent);
                            EventLogger.logEvent(activity, "app_menu", "language", "item");
                            break;
                        }
                        break;
                    case 5:
                        if (!activity.launchSetupIfNeeded()) {
                            // When setup is not needed, the event is logged whether the settings
                            // screen opens or the load-failure toast is shown.
                            if (SettingsState.isLoaded()) {
                                activity.startActivity(new Intent(activity, SettingsActivity.class));
                            } else {
                                activity.showToast(R.string.setting_load_failed);
                            }
                            EventLogger.logEvent(activity, "app_menu", "settings", "item");
                            break;
                        }
                        break;
                    case 6:
                        String emailAddress = activity.getString(R.string.email);
                        String email = emailAddress;
                        String feedbackTitle = activity.getString(R.string.title_feedback);
                        String subject = feedbackTitle;
                        try {
                            // Builds a mailto URI with the support address, the feedback title as
                            // subject and an empty body. If no mail app can take it, the exception
                            // is swallowed, but the event is still logged.
                            Uri emailIntent = Uri.parse("mailto:" + email);
                            Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
                            feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            feedbackIntent.setData(emailIntent);
                            feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            feedbackIntent.putExtra(Intent.EXTRA_TEXT, "");
                            activity.startActivity(feedbackIntent);
                        } catch (Exception e) {
                        }
                        EventLogger.logEvent(activity, "app_menu", "feedback", "item");
                        break;
                    case 7:
                        // Language comes from the resources' configuration locale and country from
                        // the default locale. Country falls back to "US" only if reading it
                        // throws.
                        Locale locale = activity.getResources().getConfiguration().locale;
                        String language = locale.getLanguage();
                        String country = "US";
                        try {
                            country = Locale.getDefault().getCountry();
                        } catch (Exception e) {
                        }
                        // The query sends the package name, language, country, a version of 0, the
                        // device manufacturer and the type "faq". The page is opened in
                        // WebViewActivity with the FAQ title.
                        String builder = "https://assets.sample-host.example/assets/getAssets?packageName=" + "com.neon.led.theme.keyboard" + "&lang=" + language + "&country=" + country + "&version=0&phone=" + Build.MANUFACTURER + "&type=faq";
                        String faqTitle = activity.getString(R.string.title_faq);
                        String title = faqTitle;
                        Intent faqIntent = new Intent(activity, WebViewActivity.class);
                        faqIntent.putExtra("title", title);
                        faqIntent.putExtra("url", builder);
                        activity.startActivity(faqIntent);
                        EventLogger.logEvent(activity, "app_menu", "help", "item");
                        break;
                    case 9:
                        activity.startActivity(new Intent(activity, AboutActivity.class));
                        EventLogger.logEvent(activity, "app_menu", "about", "item");
                        break;
                    case 11:
                        try {
                            String shareContent = activity.getString(R.string.about_share_content, activity.getString(com.kika.modulesystem.R.string.app_name));
                            // The store link is appended straight after the formatted share text,
                            // with no separator added here.
                            String shareText = shareContent + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.colorful_3d.galaxy";
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Wrapped in a chooser titled with the About string. Any failure is
                            // printed, and the share event is still logged.
                            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.title_about)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        EventLogger.logEvent(activity, "app_menu", "share", "item");
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        // The adapter calls this handler with the tapped SettingItem.
        this.adapter.onItemClick = new MenuItemHandler();
    }
}
