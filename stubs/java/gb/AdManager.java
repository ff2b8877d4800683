package gb;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's manager. It never fills: getAd gives null, loads and shows do nothing.
 * The methods are static so that Kotlin calls them on the class and Java through INSTANCE or
 * instance; each action has the several names the callers use.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static final AdManager instance = INSTANCE;

    private AdManager() {
    }

    public static AdInstance getAd(String placement) {
        return null;
    }

    public static void loadAd(Activity activity, String placement, Object extra) {
    }

    public static void load(Activity activity, String placement, Object extra) {
        loadAd(activity, placement, extra);
    }

    public static void loadNativeAd(Activity activity, String placement, Object extra) {
        loadAd(activity, placement, extra);
    }

    public static void showAd(ViewGroup container, String placement, Object extra, Activity activity) {
    }

    public static void show(ViewGroup container, String placement, Object extra, Activity activity) {
        showAd(container, placement, extra, activity);
    }

    public static void attachBanner(ViewGroup container, String placement, Object extra, Activity activity) {
        showAd(container, placement, extra, activity);
    }

    public static void showNativeAd(ViewGroup container, String placement, Object extra, Activity activity) {
        showAd(container, placement, extra, activity);
    }
}
