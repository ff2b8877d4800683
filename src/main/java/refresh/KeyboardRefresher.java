package refresh;

import com.android.inputmethod.latin.LatinIME;

/** Rebuilds the running keyboard's keys (after a change of its layout settings). */
public final class KeyboardRefresher {
    private KeyboardRefresher() {
    }

    public static void refresh() {
        LatinIME ime = LatinIME.instance;
        if (ime != null && ime.boardController != null) {
            ime.boardController.reload();
        }
    }
}
