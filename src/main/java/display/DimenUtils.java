/*
 * Converts density-independent pixels to pixels, rounded to the nearest int: 10 dp at density 2.75
 * gives 27.5, which rounds to 28.
 */
package display;

import android.content.Context;

public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
