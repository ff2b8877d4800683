package core;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Gives the application context to code that has none at hand. */
public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();
    private Context context;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        if (context == null) {
            refresh();
        }
        return context;
    }

    public void refresh() {
        context = App.getContext();
    }
}
