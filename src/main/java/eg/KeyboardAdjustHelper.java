package eg;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the layouts of a screen's root and tells its listeners when the soft keyboard shows or
 * hides: the keyboard covers the window below its visible frame, less the navigation bar.
 */
public final class KeyboardAdjustHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Listener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int navigationBarHeight;
    private final Rect frame = new Rect();
    private boolean keyboardShown;

    public KeyboardAdjustHelper(View rootView, int navigationBarHeight) {
        this.rootView = rootView;
        this.navigationBarHeight = navigationBarHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame);
        int windowHeight = rootView.getRootView().getHeight();
        boolean shown = windowHeight - frame.bottom - navigationBarHeight > windowHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        for (Listener listener : listeners) {
            if (shown) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }
}
