package theme;

import java.util.ArrayList;

/** Keeps the listeners that are told when the theme lists have been rebuilt. */
public class ThemeObservable {
    public interface ThemeChangeListener {
        void onThemesUpdated();
    }

    private final ArrayList<ThemeChangeListener> listeners = new ArrayList<>();

    public void addThemeChangeListener(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    protected void notifyThemesUpdated() {
        for (ThemeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemesUpdated();
        }
    }
}
