package cj;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** Colours the status bar in the app's dark primary colour. */
public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
