package df;

import android.content.Context;

/** A theme app installed on the phone, read from its resources through its package context. */
public class ApkTheme extends AppTheme {
    public ApkTheme(Context packageContext) {
        super(packageContext);
    }
}
