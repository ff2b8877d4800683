/*
 * Provides one Observer class for several screens: type selects which branch of onChanged runs,
 * and owner is cast to the screen class that branch expects. The branches update a sound progress
 * display, toggle the apply and ad-unlock views after a DIY theme save, show or queue a rewarded
 * ad, switch a category status view between loading and error, open a keyboard try screen for a
 * chosen theme, and toggle a loading bar. The type given at construction must match the owner's
 * class, since a mismatch fails the cast when the first value arrives.
 */
package ui.observer;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import gb.AdInstance;
import gb.AdManager;

import com.bralerix.event.app.EventLogger;

import databinding.ActivityThemeDetailBinding;
import databinding.KeyboardHomeBinding;

import diytheme.ThemeSaveState;

import kotlin.text.StringsKt;

import home.KeyboardHomeFragment;

import tabs.TabType;
import kotlin.jvm.internal.Intrinsics;
import sm.ViewUtils;

public final class TypedObserver implements Observer {
    /**
     * Types 0 to 4 each select their own case; any other value falls to the default branch.
     */
    public final int type;
    public final Object owner;

    public TypedObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SoundContentActivity soundContentActivity = (SoundContentActivity) this.owner;
                Integer progress = (Integer) obj;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                // A null progress throws here, before the range check.
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                // Values outside 0 to 100 leave the binding untouched. For example, 57 sets
                // progress 57 and text "57%", while 150 or -1 changes nothing.
                if (progress.intValue() >= 0 && progress.intValue() < 101) {
                    soundContentActivity.getBinding().setProgress(progress);
                    soundContentActivity.getBinding().setProgressText(progress + "%");
                }
                // Only exactly 100 reveals doneView, and lower values do not hide it again here.
                if (progress.intValue() == 100) {
                    ViewUtils.show(soundContentActivity.getBinding().doneView);
                    return;
                }
                return;
            case 1:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.owner;
                ThemeSaveState themeSaveState = (ThemeSaveState) obj;
                int requestCode = DiyThemeSaveActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(themeSaveState, "status");
                // APPLY shows the apply button and hides the ad background, unlock text and
                // loading indicator. Every other state keeps apply and loading hidden and shows
                // the two ad views.
                if (themeSaveState == ThemeSaveState.APPLY) {
                    AppCompatTextView applyText = diyThemeSaveActivity.getBinding().tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(applyText, "binding.tvDiyThemeSaveApply");
                    ViewUtils.show(applyText);
                    View adBackground = diyThemeSaveActivity.getBinding().bgAdView;
                    Intrinsics.checkNotNullExpressionValue(adBackground, "binding.bgAdView");
                    ViewUtils.hide(adBackground);
                    AppCompatTextView adUnlockText = diyThemeSaveActivity.getBinding().tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(adUnlockText, "binding.tvAdUnlock");
                    ViewUtils.hide(adUnlockText);
                    ProgressBar loadingProgress = diyThemeSaveActivity.getBinding().loadingIV;
                    Intrinsics.checkNotNullExpressionValue(loadingProgress, "binding.loadingIV");
                    ViewUtils.hide(loadingProgress);
                    return;
                }
                AppCompatTextView hiddenApplyText = diyThemeSaveActivity.getBinding().tvDiyThemeSaveApply;
                Intrinsics.checkNotNullExpressionValue(hiddenApplyText, "binding.tvDiyThemeSaveApply");
                ViewUtils.hide(hiddenApplyText);
                ProgressBar hiddenLoadingProgress = diyThemeSaveActivity.getBinding().loadingIV;
                Intrinsics.checkNotNullExpressionValue(hiddenLoadingProgress, "binding.loadingIV");
                ViewUtils.hide(hiddenLoadingProgress);
                View shownAdBackground = diyThemeSaveActivity.getBinding().bgAdView;
                Intrinsics.checkNotNullExpressionValue(shownAdBackground, "binding.bgAdView");
                ViewUtils.show(shownAdBackground);
                View shownAdUnlockText = diyThemeSaveActivity.getBinding().tvAdUnlock;
                Intrinsics.checkNotNullExpressionValue(shownAdUnlockText, "binding.tvAdUnlock");
                ViewUtils.show(shownAdUnlockText);
                return;
            case 2:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.owner;
                // The Boolean value is not read; each emission is handled as one request for the
                // rewarded ad.
                Boolean bool = (Boolean) obj;
                WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.companion;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                AdManager adManager = AdManager.INSTANCE;
                AdInstance adInstance = adManager.getAd("general_rewarded");
                // If the ad is missing or not loaded, the else branch sets pendingReward, starts a
                // load of the same slot and sets adLoading to true instead of showing anything.
                if (adInstance != null && adInstance.isLoaded(null)) {
                    AdInstance rewardedAd = adManager.getAd("general_rewarded");
                    if (rewardedAd != null) {
                        // The ad is fetched from AdManager a second time before it is shown, with
                        // this activity as host.
                        rewardedAd.show(wallpaperDetailActivity);
                    }
                } else {
                    wallpaperDetailActivity.getWallpaperViewModel().pendingReward = true;
                    adManager.loadAd(wallpaperDetailActivity, "general_rewarded", null);
                    wallpaperDetailActivity.getAdViewModel().adLoading.setValue(Boolean.TRUE);
                }
                // The click event is logged on both paths, whether or not an ad was shown.
                EventLogger.logEvent(wallpaperDetailActivity.getApplicationContext(), "wallpaper_detail_page", "reward_click", wallpaperDetailActivity.getReportExtra());
                return;
            case 3:
                KeyboardHomeFragment keyboardHomeFragment = (KeyboardHomeFragment) this.owner;
                TabType tabType = (TabType) obj;
                KeyboardHomeFragment.Companion homeCompanion = KeyboardHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(keyboardHomeFragment, "this$0");
                // Both indicators are cleared first, so at most one is visible afterwards, and any
                // tab type other than LOADING or ERROR leaves both hidden.
                ViewBinding errorBinding = keyboardHomeFragment.binding;
                Intrinsics.checkNotNull(errorBinding);
                ((KeyboardHomeBinding) errorBinding).categoryStatusView.setErrorVisible(false);
                ViewBinding loadingBinding = keyboardHomeFragment.binding;
                Intrinsics.checkNotNull(loadingBinding);
                ((KeyboardHomeBinding) loadingBinding).categoryStatusView.setLoadingVisible(false);
                if (tabType == TabType.LOADING) {
                    ViewBinding shownLoadingBinding = keyboardHomeFragment.binding;
                    Intrinsics.checkNotNull(shownLoadingBinding);
                    ((KeyboardHomeBinding) shownLoadingBinding).categoryStatusView.setLoadingVisible(true);
                    return;
                } else if (tabType == TabType.ERROR) {
                    ViewBinding shownErrorBinding = keyboardHomeFragment.binding;
                    Intrinsics.checkNotNull(shownErrorBinding);
                    ((KeyboardHomeBinding) shownErrorBinding).categoryStatusView.setErrorVisible(true);
                    return;
                } else {
                    return;
                }
            case 4:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.owner;
                String name = (String) obj;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // A null or blank name does nothing.
                if (!(name == null || StringsKt.isBlank(name))) {
                    // locked is true only when the category extra equals the for-you title string;
                    // a missing extra gives false.
                    boolean locked = Intrinsics.areEqual(themeContentActivity.getIntent().getStringExtra("key_category_name"), themeContentActivity.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(themeContentActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", name);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    themeContentActivity.startActivity(intent);
                    // The try screen is started before the apply ad is shown, so it still opens
                    // when no apply ad is available.
                    AdInstance applyAd = AdManager.INSTANCE.getAd("apply");
                    if (applyAd != null) {
                        applyAd.show(themeContentActivity);
                    }
                    // finish runs after startActivity and the ad call, so this activity closes
                    // behind the try screen.
                    themeContentActivity.finish();
                    return;
                }
                return;
            default:
                // Any type outside 0 to 4, for example 5, treats owner as ThemeDetailActivity.
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.owner;
                Boolean loading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                View loadingBar = ((ActivityThemeDetailBinding) themeDetailActivity.getBinding()).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                // A null value fails this check before the visibility is set.
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // False gives GONE, so the bar takes no layout space while hidden.
                loadingBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
