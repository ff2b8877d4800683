/*
 * Holds static distribution values and returns a per-install device id that is created on the
 * first request.
 */
package hc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import com.bralerix.plugin.manager.App;

/** This build's distribution values and this install's device id. */
public final class AppConfig {
    public static String channel = "google_play";
    public static String appKey = "";

    private AppConfig() {
    }

    public static String getDeviceUid() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String uid = prefs.getString("device_uid", null);
        // The first call makes a random UUID and saves it, so later calls return the same id for
        // as long as the app data is kept.
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uid", uid).apply();
        }
        return uid;
    }
}
