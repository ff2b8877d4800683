package fh;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import af.ThemeConfig;
import bf.CustomTheme;
import diytheme.ThemeSaveState;

/**
 * The DIY save page's state: the custom theme to save (the saved DIY theme the intent names by
 * package in EXTRA_THEME, or without it a new one made from the current theme), the theme once
 * saved, and the states the page observes.
 */
public final class DiyThemeSaveViewModel extends ViewModel {
    public static final String EXTRA_THEME = "theme";

    public CustomTheme theme;
    public CustomTheme savedTheme;
    public final MutableLiveData<Boolean> errors = new MutableLiveData<>();
    public final MutableLiveData<ThemeSaveState> purchaseState = new MutableLiveData<>(ThemeSaveState.PURCHASE);
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);
    public final MutableLiveData<Object> progressState = new MutableLiveData<>(), messageState = new MutableLiveData<>(),
            resultState = new MutableLiveData<>(), actionState = new MutableLiveData<>(), adStatus = new MutableLiveData<>(),
            dialogState = new MutableLiveData<>(), clickState = new MutableLiveData<>(), dialogEvent = new MutableLiveData<>(),
            clickEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closeState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> applying = new MutableLiveData<>(false);

    public DiyThemeSaveViewModel(Intent intent) {
        ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
        String packageName = intent.getStringExtra(EXTRA_THEME);
        if (packageName == null) {
            theme = new CustomTheme(App.getContext().getString(R.string.diy_theme_name), config.currentTheme);
        } else {
            theme = config.findCustomTheme(packageName);
            if (theme == null) {
                errors.setValue(true);
            }
        }
        loadingState.setValue(false);
    }

    public void onClose() {
        closeState.setValue(true);
    }
}
