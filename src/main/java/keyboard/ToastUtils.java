/*
 * Static helpers that show a short toast through the app context and reach the running keyboard's
 * board manager to show, close or fetch a board by type. Every board helper goes through
 * getBoardManager, which reads the manager from the input method's static instance.
 */
package keyboard;

import android.content.res.Configuration;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;

import board.BoardManager;
import board.BoardType;

/** Toasts, and the running keyboard's boards. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static BoardManager getBoardManager() {
        return LatinIME.instance.boardManager;
    }

    public static void showBoard(BoardType type, Object extra) {
        getBoardManager().showBoard(type, extra);
    }

    public static void closeBoard(BoardType type) {
        getBoardManager().closeBoard(type);
    }

    public static Object getBoardModule(BoardType type) {
        return getBoardManager().getBoardModule(type);
    }

    /**
     * Only landscape orientation of the app context counts as split support; portrait and any
     * other value return false.
     */
    public static boolean isSplitSupported() {
        return App.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
