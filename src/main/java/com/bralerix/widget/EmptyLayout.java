/*
 * Lays an empty view and a centred spinner over the content children, and switches each of the
 * three on or off. setup() counts the children already present as content, then appends the two
 * views after them. It hands the empty view to the listener, so setEmptyLifeCycle must be called
 * before setup() for that callback to fire. The show* calls do nothing useful before setup(),
 * because contentCount is 0 and both views are null.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/**
 * Holds a content view and, once setup() has run, an empty/error view and a loading spinner over it;
 * the show* calls switch each of the three on or off.
 */
public class EmptyLayout extends FrameLayout {

    public interface EmptyLifeCycle {
        void onEmptyViewCreated(View emptyView);

        void onEmptyShown();

        void onEmptyHidden();
    }

    private EmptyLifeCycle lifeCycle;
    private int contentCount;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setup() {
        // Children added after this point sit behind the empty and loading views, so showContent
        // never toggles them.
        contentCount = getChildCount();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        loadingView = new ProgressBar(getContext());
        loadingView.setId(R.id.loadingView);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (lifeCycle != null) {
            lifeCycle.onEmptyViewCreated(emptyView);
        }
    }

    public void showContent(boolean show) {
        for (int i = 0; i < contentCount; i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showEmpty(boolean show) {
        // Returning when the visibility already matches stops the listener hearing a repeated
        // shown or hidden event.
        if (emptyView == null || emptyView.getVisibility() == (show ? VISIBLE : GONE)) {
            return;
        }
        emptyView.setVisibility(show ? VISIBLE : GONE);
        if (lifeCycle != null && show) {
            lifeCycle.onEmptyShown();
        } else if (lifeCycle != null) {
            lifeCycle.onEmptyHidden();
        }
    }

    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
