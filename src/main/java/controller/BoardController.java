/*
 * Owns a FrameLayout holding one KeyboardView, sized full width or narrowed for one hand. reload()
 * replaces the KeyboardView and reapplies the stored one-hand flag, so the mode survives a reload.
 * keyboardView points to a new object after each reload.
 */
package controller;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralerix.plugin.keyboard.KeyboardView;

/** The input board: the keyboard in the applied theme, full width or narrowed to one side. */
public final class BoardController {
    public final FrameLayout view;
    public KeyboardView keyboardView;
    private boolean oneHand;

    public BoardController(Context context) {
        view = new FrameLayout(context);
        reload();
    }

    public void reload() {
        view.removeAllViews();
        keyboardView = new KeyboardView(view.getContext(), null);
        view.addView(keyboardView);
        setOneHand(oneHand);
    }

    public void enterOneHand() {
        setOneHand(true);
    }

    public void exitOneHand() {
        setOneHand(false);
    }

    private void setOneHand(boolean on) {
        oneHand = on;
        // One-hand width is three quarters of the screen, e.g. 1080 px gives 810 px, aligned to
        // the end side.
        int width = on ? view.getResources().getDisplayMetrics().widthPixels * 3 / 4 : ViewGroup.LayoutParams.MATCH_PARENT;
        keyboardView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }
}
