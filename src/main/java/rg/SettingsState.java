package rg;

/** Whether the keyboard's settings are ready to be shown; the app makes them ready as it starts. */
public final class SettingsState {
    private static volatile boolean loaded;

    private SettingsState() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean ready) {
        loaded = ready;
    }
}
