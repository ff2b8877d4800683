package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import h0.LanguageManager;
import rg.SettingsState;
import clipboard.ClipboardManager2;

/** The app's Application: gives the application context to the code that has none at hand. */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LanguageManager.instance.load(this);
        SettingsState.setLoaded(true);
        ClipboardManager2.start(this);
    }
}
