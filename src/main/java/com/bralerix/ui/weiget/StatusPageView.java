/*
 * Inflates a loading child and an error child into itself and keeps its own visibility in step
 * with them: after each change it shows itself when at least one child is visible and hides itself
 * otherwise. Taps on Retry go to the listener set by setRetryListener.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Covers a page while it loads (a spinner) or after its load failed (a message and Retry); gone otherwise. */
public class StatusPageView extends FrameLayout {
    private final View loadingView;
    private final View errorView;
    private Function0<Unit> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.status_page_view, this);
        loadingView = findViewById(R.id.statusLoading);
        errorView = findViewById(R.id.statusError);
        // retryListener is read at tap time, so it can be set after construction, but it must be
        // set before Retry can be tapped.
        findViewById(R.id.statusRetry).setOnClickListener(v -> retryListener.invoke());
        // Syncs this view with the children's visibility as they come from the layout.
        update();
    }

    public void setRetryListener(Function0<Unit> retryListener) {
        this.retryListener = retryListener;
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    private void update() {
        // e.g. loading GONE and error VISIBLE leave this view VISIBLE; both GONE make it GONE.
        setVisibility(loadingView.getVisibility() == VISIBLE || errorView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
