package wc;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** Hands a click to onClick, dropping the clicks that follow it within half a second. */
public final class ClickDebounceListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private final Function1 onClick;
    private long lastClickTime = -INTERVAL_MS;

    public ClickDebounceListener(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onClick.invoke(view);
    }
}
