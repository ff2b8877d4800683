/*
 * Decides whether the rate prompt may appear and shows it. The decision reads one boolean from the
 * private "rate_preferences" file. The dialog's rate button hands the activity to
 * MarketUtils.openMarket, and its later button only closes the dialog. The caller's dismiss
 * listener runs whenever the dialog is dismissed, whichever button was used.
 */
package vf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import cj.MarketUtils;

/** The rate-us prompt: its preferences and its dialog. */
public final class RateHelper {
    public static final String KEY_RATE_SHOWN = "com.kikatech.theme.shared.preference.key.RATE";

    public final SharedPreferences preferences;

    public RateHelper(Activity activity) {
        preferences = activity.getSharedPreferences("rate_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The prompt stays enabled until KEY_RATE_SHOWN is stored as true. A missing key reads as
     * false, so a fresh install returns true.
     */
    public boolean isRateEnabled() {
        return !preferences.getBoolean(KEY_RATE_SHOWN, false);
    }

    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, (dialog, which) -> MarketUtils.openMarket(activity))
                .setNegativeButton(R.string.rate_dialog_later, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
