/*
 * Runs the screen shown after a custom keyboard theme is built: it shows a static keyboard
 * preview, unlocks saving through a rewarded ad, then applies the saved theme. onCreate wires the
 * click targets, adjusts the preview's key margins, subscribes observers to the view model's live
 * data and starts loading ads. A click on the preview or the unlock views goes to onPurchaseState,
 * which shows the rewarded ad or reloads it. adListener.onRewarded saves the theme into
 * viewModel.savedTheme and sets purchaseState to APPLY, and the apply click reads savedTheme. The
 * ad listener is attached in onCreate and detached in onDestroy, so the two must stay paired.
 */
package com.bralerix.themecreator

import af.ThemeConfig
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BindingActivity
import cj.Permissions
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.colorful_3d.galaxy.R
import com.bralerix.event.app.EventLogger
import com.bralerix.plugin.manager.App
import fe.RetryClickListener
import fh.DiyThemeSaveViewModel
import diytheme.ThemeSaveState
import gb.AdManager
import gf.KeyboardSetupChecker
import h0.SoundManager
import lg.SoundConfigFactory
import ui.observer.ClosedObserver
import ui.observer.StateObserver
import ui.observer.TypedObserver
import of.AdListener
import pg.ActivityResultHandler
import qc.MessageObserver
import qc.ProgressObserver
import databinding.ActivityDiyThemeSaveBinding
import rb.ActionObserver
import rb.ResultObserver
import rb.ViewModelObserverAdapter
import sm.ViewUtils
import settings.SettingsService
import uc.DiyThemeSaveViewModelFactory
import service.ServiceKey
import service.ServiceRegistry
import app.observer.ClickObserver
import app.observer.DialogObserver
import app.observer.ErrorToastObserver
import app.observer.ThemeImageSource
import xg.KeyboardPreviewHolder

/**
 * All five clickable views share this activity as their listener, and onClick routes them by view
 * id; the preview holder reports back through the KeyboardPreviewHolder.Listener methods at the
 * end.
 */
class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener,
    KeyboardPreviewHolder.Listener {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var previewHolder: KeyboardPreviewHolder

    /**
     * Created lazily on first access from the launching intent, and kept across configuration
     * changes by the viewModels delegate.
     */
    val viewModel: DiyThemeSaveViewModel by viewModels {
        DiyThemeSaveViewModelFactory(intent, 1)
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started; results from the keyboard setup screen go to ActivityResultHandler.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun createBinding(): ActivityDiyThemeSaveBinding {
        return ActivityDiyThemeSaveBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        previewHolder = KeyboardPreviewHolder(binding.themePreview.root, binding.fabKeyboardPreviewSwitch, this, RetryClickListener(this, 1))
        // The live keyboard container is hidden and both animators are reset, so the preview stays
        // static on this page.
        previewHolder.keyboardContainer.root.visibility = View.GONE
        previewHolder.themeAnimator.reset()
        previewHolder.keyboardAnimator.reset()
        previewHolder.popupHolder.show()
        previewHolder.tagHolder.show()
        // For example, with a margin of 2px, ordinary keys get 2px on each side, while left, right
        // and bottom edge keys get 4px on their outer side only.
        val margin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        previewHolder.keys.forEach {
            val lp = it.layoutParams
            // Only MarginLayoutParams carry margins; other params are set back unchanged.
            // Reassigning layoutParams is what makes the view lay out again.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin
                lp.rightMargin = margin
            }
            it.layoutParams = lp
        }
        // Function keys, unlike plain keys, also lose their background color.
        previewHolder.functionKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin
                lp.rightMargin = margin
            }
            it.layoutParams = lp
        }
        previewHolder.space.let {
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin
                lp.rightMargin = margin
            }
            it.layoutParams = lp
        }
        // Edge keys get a doubled margin only on the outer side: left for leftKeys, right for
        // rightKeys and bottom for bottomKeys.
        previewHolder.leftKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin * 2
            }
            it.layoutParams = lp
        }
        previewHolder.rightKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.rightMargin = margin * 2
            }
            it.layoutParams = lp
        }
        previewHolder.bottomKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val lp = it.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin = margin * 2
            }
            it.layoutParams = lp
        }

        // Each observer is bound to this activity's lifecycle, so it stops getting updates once
        // the activity is destroyed.
        viewModel.errors.observe(this, ErrorToastObserver.INSTANCE)
        viewModel.purchaseState.observe(this, TypedObserver(this, 1))
        viewModel.loadingState.observe(this, StateObserver(this, 1))
        viewModel.progressState.observe(this, ProgressObserver(this, 2))
        viewModel.messageState.observe(this, MessageObserver(this, 2))
        viewModel.resultState.observe(this, ResultObserver(this, 2))
        viewModel.actionState.observe(this, ActionObserver(this, 3))
        viewModel.adStatus.observe(this, ViewModelObserverAdapter(this, 2))
        viewModel.dialogState.observe(this, DialogObserver(this, 1))
        viewModel.clickState.observe(this, ClickObserver(this, 1))
        viewModel.dialogEvent.observe(this, DialogObserver(this, 0))
        viewModel.clickEvent.observe(this, ClickObserver(this, 0))
        viewModel.closeState.observe(this, ClosedObserver(this, 1))

        // The native placement is shown into its container and then loaded again for a later
        // display.
        val nativeAdContainer = binding.adContainer
        AdManager.show(nativeAdContainer, "native3", null, this)
        AdManager.load(this, "native3", null)
        val splashAd = AdManager.getAd("splash")
        splashAd?.show(this)
        // The listener is attached before the rewarded load starts, so callbacks from that load
        // reach this screen.
        val listener = adListener
        val ad = AdManager.getAd("general_rewarded")
        ad?.addListener(listener)
        AdManager.load(this, "general_rewarded", null)
        val context = App.getContext()
        val extra = ViewUtils.createEventExtra(context)
        ViewUtils.logEvent("diy_finish_page", "show", extra)
    }

    override fun onDestroy() {
        // Detaches the listener added in onCreate, so rewarded callbacks stop reaching a destroyed
        // screen.
        val listener = adListener
        val ad = AdManager.getAd("general_rewarded")
        ad?.removeListener(listener)
        super.onDestroy()
    }

    /**
     * As a property initializer this runs at construction, before onCreate, so onCreate and
     * onDestroy both find it set.
     */
    val adListener = object : AdListener() {
        override fun onRewarded(placementId: String) {
            super.onRewarded(placementId)
            // With no theme, nothing is saved, but purchaseState still moves to APPLY below.
            viewModel.theme?.let { theme ->
                if (theme.sound != null) {
                    val config = SoundConfigFactory.create(theme.sound)
                    val setting = ServiceRegistry.getService(ServiceKey.SERVICE_SETTING) as SettingsService
                    if (config == null) {
                        SoundManager.getInstance().setSound(null)
                        setting.setSoundEnabled(false)
                    } else {
                        // The stored volume is copied into the new config before it is installed.
                        config.setVolume(setting.getVolume())
                        SoundManager.getInstance().setSound(config)
                        setting.setSoundEnabled(true)
                    }
                }
                // The save result goes into savedTheme, which the apply click reads. The cache is
                // cleared after flushing so later reads do not return stale themes.
                val manager = ThemeConfig.ThemeConfigHolder.INSTANCE
                viewModel.savedTheme = manager.save(theme)
                manager.flush()
                manager.cache.clear()
                theme.isSaved = true
                App.getInstance()
                val extra = EventLogger.Extra()
                // Falls back to "own_pic" when ThemeImageSource.path is null.
                extra.bundle.putString("url", ThemeImageSource.path ?: "own_pic")
                EventLogger.log("theme_customized_save", "success", "item", extra)
                theme.buttonEffect?.let { effect ->
                    if (effect.type != 0) {
                        val id = effect.id
                        // Parameters for the button effect event; built but not sent
                        val bundle = Bundle()
                        bundle.putString("pkgName", App.getContext().packageName)
                        bundle.putString("themeVersion", "20180126")
                        bundle.putString("button_effect_id", id.toString())
                    }
                }
            }
            // Runs whether or not a theme was present.
            viewModel.purchaseState.value = ThemeSaveState.APPLY
        }

        override fun onFailed(placementId: String) {
            // A failed rewarded ad refreshes the unlock views so the user can try again.
            updateAdVisibility()
        }
    }

    fun updateAdVisibility() {
        // A finishing activity is skipped so views are not touched while it closes.
        if (isFinishing) return
        val ad = AdManager.getAd("general_rewarded")
        // A loaded ad shows the loading indicator instead of the unlock text; otherwise the unlock
        // text comes back. bgAdView is shown in both cases.
        if (ad != null && ad.isLoaded(null)) {
            ViewUtils.hide(binding.tvAdUnlock)
            ViewUtils.show(binding.bgAdView)
            ViewUtils.show(binding.loadingIV)
        } else {
            ViewUtils.hide(binding.loadingIV)
            ViewUtils.show(binding.bgAdView)
            ViewUtils.show(binding.tvAdUnlock)
        }
    }

    fun onPurchaseState() {
        // Only the PURCHASE state acts; a null or any other state returns before the click event
        // is logged.
        val state = viewModel.purchaseState.value ?: return
        if (state != ThemeSaveState.PURCHASE) return
        val ad = AdManager.getAd("general_rewarded")
        // If the ad cannot be shown, a new load is started and the unlock views are refreshed to
        // match.
        if (ad != null && ad.canShow(null)) {
            val ad = AdManager.getAd("general_rewarded")
            ad?.show(this)
        } else {
            AdManager.load(this, "general_rewarded", null)
            updateAdVisibility()
        }
        val context = App.getContext()
        val extra = ViewUtils.createEventExtra(context)
        ViewUtils.logEvent("diy_finish_page", "unlock_click", extra)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                // The view model is told about the close before the screen finishes, as
                // onBackPressed also does.
                viewModel.onClose()
                finish()
            }
            R.id.bgAdView -> {
                onPurchaseState()
            }
            R.id.tvAdUnlock -> {
                onPurchaseState()
            }
            R.id.tv_diy_theme_save_apply -> {
                // When keyboard setup is still needed, the setup screen opens with a "diy" bundle
                // and the method returns early, so nothing is applied and no apply_click event is
                // logged.
                if (KeyboardSetupChecker.needsSetup(this)) {
                    ViewUtils.launchSafely(resultLauncher, Intent(this, SetupKeyboardActivity::class.java).apply {
                        putExtra("extra_bundle", Bundle(3).apply {
                            putString("name", "diy")
                            putString("key", "diy")
                            putString("source", "diy")
                        })
                    })
                    return
                }
                // Before a reward has saved the theme, savedTheme is null; nothing is applied, but
                // the event below is still logged.
                viewModel.savedTheme?.let {
                    ThemeConfig.ThemeConfigHolder.INSTANCE.apply(it)
                    viewModel.applying.value = true
                }
                val context = App.getContext()
                val extra = ViewUtils.createEventExtra(context)
                ViewUtils.logEvent("diy_finish_page", "apply_click", extra)
            }
            R.id.theme_preview_layout -> {
                onPurchaseState()
            }
        }
    }

    /**
     * The preview holder calls this when setup is required, and a permission request follows.
     */
    override fun onSetupRequired() {
        Permissions.request(this)
    }

    /**
     * These preview callbacks need no action on this page.
     */
    override fun onPreviewReady() {}
    override fun onKeyPressed(position: Int) {}
    override fun onOpacityChanged(alpha: Float, isThemeChanged: Boolean) {}
    override fun onBlurChanged(blur: Int) {}
    override fun getPageName(): String {
        return "DiyThemeSaveActivity"
    }

    /**
     * Back does the same as the close button.
     */
    override fun onBackPressed() {
        viewModel.onClose()
        finish()
    }
}
