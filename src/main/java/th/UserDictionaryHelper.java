package th;

/** The phone's user dictionary, opened from the settings menu. */
public final class UserDictionaryHelper {
    public static int state;

    private UserDictionaryHelper() {
    }
}
