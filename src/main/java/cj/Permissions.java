package cj;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for what the DIY theme preview needs: reading the pictures on the phone. */
public final class Permissions {
    public static final int REQUEST_CODE = 1;

    private Permissions() {
    }

    public static void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
    }
}
