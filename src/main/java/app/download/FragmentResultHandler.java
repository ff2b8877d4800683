/*
 * Turns the download dialog's fragment result into the detail screen's try-out, tagged with source
 * "download_dialog".
 */
package app.download;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The download dialog's "request_code_download" result: "apply_theme" opens the try-out. */
public final class FragmentResultHandler implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public FragmentResultHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Putting the constant first makes a missing result_code_result (null) do nothing;
        // requestKey is not checked.
        if ("apply_theme".equals(result.getString("result_code_result"))) {
            activity.openTryoutWithSource("download_dialog");
        }
    }
}
