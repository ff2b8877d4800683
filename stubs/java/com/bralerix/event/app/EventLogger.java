package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service: every event is written with its parameters to Logcat (tag
 * "EventLogger") and sent nowhere.
 */
public final class EventLogger {
    public static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static class Extra {
        public final Bundle bundle = new Bundle();

        public Extra put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }
    }

    public static void logEvent(Context context, String category, String action, String type) {
        write(category, action, type, null, null);
    }

    public static void logEvent(Context context, String category, String action) {
        write(category, action, null, null, null);
    }

    public static void logEvent(Context context, String category, String action, Extra extra) {
        write(category, action, null, null, extra);
    }

    public static void logEvent(String category, String action, String type, String value, Extra extra) {
        write(category, action, type, value, extra);
    }

    public static void logExtendedEvent(String category, String action, String type, String value, Extra extra) {
        write(category, action, type, value, extra);
    }

    public static void logContextEvent(Context context, String category, String action, String type) {
        write(category, action, type, null, null);
    }

    public static void logAction(String category, String action, String type, Extra extra) {
        write(category, action, type, null, extra);
    }

    public static void log(String category, String action, String type, Extra extra) {
        write(category, action, type, null, extra);
    }

    private static void write(String category, String action, String type, String value, Extra extra) {
        StringBuilder line = new StringBuilder().append(category).append(' ').append(action);
        if (type != null) {
            line.append(" type=").append(type);
        }
        if (value != null) {
            line.append(" value=").append(value);
        }
        if (extra != null) {
            for (String key : extra.bundle.keySet()) {
                line.append(' ').append(key).append('=').append(extra.bundle.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
