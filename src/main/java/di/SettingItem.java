package di;

import androidx.annotation.StringRes;

/** A row of the settings menu: its type (what a tap does) and its title. */
public final class SettingItem {
    public static final int DICTIONARY = 1;
    public static final int LANGUAGES = 3;
    public static final int KEYBOARD_SETTINGS = 5;
    public static final int FEEDBACK = 6;
    public static final int HELP = 7;
    public static final int ABOUT = 9;
    public static final int SHARE = 11;

    public final int type;
    @StringRes
    public final int title;

    public SettingItem(int type, @StringRes int title) {
        this.type = type;
        this.title = title;
    }
}
