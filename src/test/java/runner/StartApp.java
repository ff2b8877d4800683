/*
 * The single test method dispatches on the "start" property. "ime" goes to startKeyboard; any
 * other value takes the activity path, where an empty value means the launcher activity. Both
 * paths end in the shared printTexts and screenshot helpers, which walk and draw the same root
 * view. Both also stop the BackendServer that start opened first. Every run writes to the same
 * screenshot file and replaces the previous image.
 */
package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import board.BoardType;
import keyboard.ToastUtils;

import com.android.inputmethod.latin.LatinIME;

import com.bralerix.request.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: not a test (the test command leaves it out).
 * mvn -q test -Dtest=StartApp [-Dstart=<activity class>] [-Dstart=ime -Dboard=<BoardType name>]
 * Starts the backend stand-in and points the app at it, then launches the launcher activity (or
 * the named one by intent), lets the main looper run, prints the texts on screen and writes
 * target/screenshot.png. "ime" starts the keyboard service instead and shows the named board.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Points RequestManager at the local server before any screen or service exists, so their
        // first requests already reach it.
        RequestManager.setBaseUrl(server.baseUrl());
        String name = System.getProperty("start", "");
        // The "ime" path stops the server itself and returns early, since it never reaches the
        // stop at the end. An empty "board" property means no board is shown.
        if (name.equals("ime")) {
            startKeyboard(System.getProperty("board", ""));
            server.stop();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Resolves the launcher the way a home screen would: ACTION_MAIN with CATEGORY_LAUNCHER,
        // limited to the app's package. If nothing matches, resolveActivity returns null and this
        // line throws.
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
            ComponentName launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.getComponentName();
            name = launcher.getClassName();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Twenty rounds advance the looper clock by 2 s in total and sleep 1 s of real time,
        // giving both delayed posts and background requests a chance to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View decor = controller.get().getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        printTexts(decor);
        screenshot(decor, new File("target/screenshot.png"));
        server.stop();
    }

    /** Creates the keyboard as the system does, builds its input view and shows the board. */
    static void startKeyboard(String board) throws Exception {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        View view = ime.onCreateInputView();
        // BoardType.valueOf throws IllegalArgumentException for a name that is not one of its
        // constants.
        if (!board.isEmpty()) {
            ToastUtils.showBoard(BoardType.valueOf(board), null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        int width = ime.getResources().getDisplayMetrics().widthPixels;
        // The input view is not attached to any window, so nothing lays it out. It is measured at
        // exactly the display width with unspecified height, so it takes the height it needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, width, view.getMeasuredHeight());
        System.out.println("== keyboard: " + ime.boardManager.getShownBoard() + " ==");
        printTexts(view);
        screenshot(view, new File("target/screenshot.png"));
    }

    /**
     * Walks the views depth-first and skips any view that is not VISIBLE, together with all of its
     * children. It prints every TextView with non-empty text, including subclasses such as
     * buttons.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    static void screenshot(View view, File out) throws Exception {
        // A view that was never laid out has zero width or height, and Bitmap.createBitmap rejects
        // zero, so both sides are at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the parent directory, "target" for the path used here, if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
