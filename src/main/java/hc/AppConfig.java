package hc;

import android.content.SharedPreferences;

import java.util.UUID;

import com.bralerix.plugin.manager.App;

/** This build's distribution values and this install's device id. */
public final class AppConfig {
    /** Where this build is distributed. */
    public static String channel = "google_play";
    /** The analytics SDK key; this build configures none. */
    public static String appKey = "";

    private AppConfig() {
    }

    /** An id made once for this install and kept in the app's preferences. */
    public static String getDeviceUid() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("app_config", 0);
        String uid = prefs.getString("device_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uid", uid).apply();
        }
        return uid;
    }
}
