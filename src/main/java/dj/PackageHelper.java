/*
 * Checks whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package dj;

import android.content.Context;
import android.content.pm.PackageManager;

/** Questions about the apps on the phone. */
public final class PackageHelper {
    private PackageHelper() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only the exception matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
