package th;

/** The phone's user dictionary, opened from the settings menu. */
public final class UserDictionaryHelper {
    /** The dictionary's state as the settings menu reads it; nothing changes it in this app. */
    public static int state;

    private UserDictionaryHelper() {
    }
}
