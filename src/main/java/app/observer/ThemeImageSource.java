package app.observer;

/** The picture the DIY theme uses: its address, or null for the user's own picture. */
public final class ThemeImageSource {
    public static String path;

    private ThemeImageSource() {
    }
}
