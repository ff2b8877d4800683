package com.google.gson.internal;

import android.view.View;

import com.bralerix.event.app.EventLogger;

import floating.ThemeSwitcher;

/** View helpers and the event shortcut (the app's own class, under a shrunk name). */
public final class f {
    private f() {
    }

    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean O() {
        return ThemeSwitcher.getInstance().isFloating();
    }

    public static final class j {
        private j() {
        }

        public static void v(String category, String action, EventLogger.Extra extra) {
            EventLogger.log(category, action, null, extra);
        }
    }
}
