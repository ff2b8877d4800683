/*
 * Exposes the settings menu rows as LiveData set once at construction: seven SettingItems, each
 * pairing a type constant with a title string.
 */
package di;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.Arrays;
import java.util.List;

/** The rows of the settings menu, in the order they are shown. */
public final class AppSettingsViewModel extends ViewModel {
    /**
     * The value is never replaced, so observers only ever see this list; Arrays.asList is
     * fixed-size, so adding or removing rows throws.
     */
    public final LiveData<List<SettingItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingItem(SettingItem.LANGUAGES, R.string.menu_languages),
            new SettingItem(SettingItem.KEYBOARD_SETTINGS, R.string.menu_keyboard_settings),
            new SettingItem(SettingItem.DICTIONARY, R.string.menu_dictionary),
            new SettingItem(SettingItem.FEEDBACK, R.string.title_feedback),
            new SettingItem(SettingItem.HELP, R.string.title_faq),
            new SettingItem(SettingItem.SHARE, R.string.menu_share),
            new SettingItem(SettingItem.ABOUT, R.string.title_about)));
}
