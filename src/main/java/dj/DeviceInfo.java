package dj;

import android.os.Build;

/** The phone's maker, model and Android version, one per line. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDescription() {
        return "Manufacturer = " + Build.MANUFACTURER + "\nModel = " + Build.MODEL
                + "\nAndroid = " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
