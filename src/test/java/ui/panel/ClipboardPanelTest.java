/*
 * Robolectric tests of the keyboard's clipboard board, fed by texts put on the system clipboard. A
 * LatinIME service and its input view are built once per test instance, and every lookup goes
 * through that view. copy() fills the history, open() reopens the board, and rows() forces a
 * layout and reads each row's text and pin state as a string such as "[*c, f]". click() lays the
 * list out first, so the row at a position exists before its button is pressed. The tests pin,
 * unpin, remove, commit, share, restart and swipe, and check both the rows and the
 * ClipboardManager2 store.
 */
package ui.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import board.BoardType;
import clipboard.ClipboardManager2;
import keyboard.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class ClipboardPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built through Robolectric's create(); the board under test lives inside the view created
     * from it.
     */
    private final LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
    private final View input = ime.onCreateInputView();

    private void copy(String... texts) {
        for (String text : texts) {
            // Each call replaces the primary clip; the tests expect every text to enter the
            // history, so copying a to f gives six rows.
            app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    private RecyclerView open() {
        // Closing before showing makes the board open afresh even when it is already shown, as
        // emptyHintAndRemove needs after copying more texts.
        ToastUtils.closeBoard(BoardType.BOARD_CLIPBOARD);
        ToastUtils.showBoard(BoardType.BOARD_CLIPBOARD, null);
        return input.findViewById(R.id.coverflow);
    }

    /** The rows' texts top to bottom, a pinned row (on the grey background) marked with '*'. */
    private List<String> rows(RecyclerView list) {
        // Runs the posted adapter updates before measuring, so the count and the rows agree.
        shadowOf(Looper.getMainLooper()).idle();
        // Without an explicit measure and layout the RecyclerView lays out no children and
        // findViewByPosition gives null; the fixed 480 by 2000 size is tall enough for the few
        // rows these tests make.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            ColorDrawable bg = (ColorDrawable) row.findViewById(R.id.rl_clipboard_item).getBackground();
            // Only a ColorDrawable of exactly top_gray_background counts as pinned; a null
            // background counts as not pinned.
            boolean grey = bg != null && bg.getColor() == app.getColor(R.color.top_gray_background);
            rows.add((grey ? "*" : "") + ((TextView) row.findViewById(R.id.tv1)).getText());
        }
        return rows;
    }

    private void click(RecyclerView list, int position, int button) {
        // Called for its layout, so that the view at the given position exists.
        rows(list);
        list.getLayoutManager().findViewByPosition(position).findViewById(button).performClick();
    }

    @Test
    public void listsNewestFirstPinsToTopUpToFiveAndUnpinsInTimeOrder() {
        copy("a", "b", "c", "d", "e", "f");
        // Opens the board through the menu entry rather than through ToastUtils, covering that
        // path too.
        input.findViewById(R.id.kb_menu_button).performClick();
        input.findViewById(R.id.menu_clipboard).performClick();
        RecyclerView list = input.findViewById(R.id.coverflow);
        assertEquals("[f, e, d, c, b, a]", rows(list).toString());

        // Position 3 of [f, e, d, c, b, a] is c, which moves to the top once pinned.
        click(list, 3, R.id.button_top);
        assertEquals("[*c, f, e, d, b, a]", rows(list).toString());
        for (int i = 0; i < 4; i++) {
            // Position 5 holds a, then b, then d, then e in turn; each pin goes above the earlier
            // ones, which gives [*e, *d, *b, *a, *c, f].
            click(list, 5, R.id.button_top);
        }
        assertEquals("[*e, *d, *b, *a, *c, f]", rows(list).toString());
        // With five rows pinned, pinning f shows the limit toast and changes no row.
        click(list, 5, R.id.button_top);
        assertEquals("At most 5 texts can be pinned", ShadowToast.getTextOfLatestToast());
        assertEquals("[*e, *d, *b, *a, *c, f]", rows(list).toString());

        // Unpinning d at position 1 puts it above f, so the test expects it ranked by the time of
        // its pin rather than its copy.
        click(list, 1, R.id.button_top);
        assertEquals("[*e, *b, *a, *c, d, f]", rows(list).toString());
    }

    @Test
    public void rowsNotYetReboundAfterARemovalActOnTheirOwnText() throws InterruptedException {
        copy("a", "b", "c", "d");
        RecyclerView list = open();
        // Lays the list out once; the row views held below are then clicked without any rebind in
        // between.
        rows(list);
        View[] row = new View[4];
        for (int i = 0; i < 4; i++) {
            row[i] = list.getLayoutManager().findViewByPosition(i);
        }
        // From [d, c, b, a]: row 0 removes d, row 2 pins b and row 3 removes a, each held view
        // acting on its own text although positions have shifted.
        row[0].findViewById(R.id.button_remove).performClick();
        row[2].findViewById(R.id.button_top).performClick();
        row[3].findViewById(R.id.button_remove).performClick();
        // Gives the unpin a later time than the pin, so the two actions cannot share a
        // millisecond.
        Thread.sleep(5);
        // Pressing the top button of the already pinned b unpins it, leaving [b, c].
        row[2].findViewById(R.id.button_top).performClick();
        assertEquals("[b, c]", rows(list).toString());
    }

    @Test
    public void emptyHintAndRemove() {
        RecyclerView list = open();
        // With no history the empty hint shows.
        assertEquals(View.VISIBLE, input.findViewById(R.id.tv_clipboard_empty).getVisibility());
        copy("a", "b");
        list = open();
        assertEquals(View.GONE, input.findViewById(R.id.tv_clipboard_empty).getVisibility());
        click(list, 0, R.id.button_remove);
        assertEquals("[a]", rows(list).toString());
        click(list, 0, R.id.button_remove);
        assertEquals("[]", rows(list).toString());
        assertEquals(View.VISIBLE, input.findViewById(R.id.tv_clipboard_empty).getVisibility());
        // The removals reach the ClipboardManager2 store, not just the adapter.
        assertEquals(0, ClipboardManager2.getInstance().getAll().size());
    }

    @Test
    public void tapCommitsTextAndShareOpensChooser() {
        EditText edit = new EditText(app);
        EditorInfo info = new EditorInfo();
        // Calls LatinIME's doStartInput through reflection to bind the service to this EditText's
        // input connection, so a tapped row commits its text into the EditText.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, edit.onCreateInputConnection(info)),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
        copy("hello");
        RecyclerView list = open();
        click(list, 0, R.id.tv1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", edit.getText().toString());

        click(list, 0, R.id.button_share);
        // The chooser is started from the application context, so it is read from the
        // application's shadow.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyAndPinsSurviveRestart() throws InterruptedException {
        copy("a", "b", "c");
        RecyclerView list = open();
        // From [c, b, a], pins b at position 1 first.
        click(list, 1, R.id.button_top);
        // Gives a's pin a later time than b's, so a ranks above b.
        Thread.sleep(5);
        click(list, 2, R.id.button_top);
        assertEquals("[*a, *b, c]", rows(list).toString());
        // The stored history keeps b before a: read back, the later pin comes first again.
        ClipboardManager2.start(app);
        // Reopened after the restart, the board shows the order it showed before.
        assertEquals("[*a, *b, c]", rows(open()).toString());
    }

    @Test
    public void swipeOpensOneRowAtATime() {
        copy("a", "b");
        RecyclerView list = open();
        // Puts the input view in an activity window so that the list can take touch events and its
        // rows are laid out by the framework.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(input);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is b, the newer copy, and child 1 is a.
        View b = list.getChildAt(0).findViewById(R.id.rl_clipboard_item);
        View a = list.getChildAt(1).findViewById(R.id.rl_clipboard_item);
        // Dragged 100 to the left, the first row settles open at -144 instead of staying at the
        // -100 it was dragged.
        swipe(list, 20, -100);
        assertEquals(-144f, b.getTranslationX(), 0f);
        // A short drag on the second row leaves both rows closed, so their translations add up to
        // 0.
        swipe(list, 70, -30);
        assertEquals(0f, a.getTranslationX() + b.getTranslationX(), 0f);
    }

    /** Drags slowly from x 300 on the row at y by dx, in three moves. */
    private void swipe(RecyclerView list, float y, float dx) {
        // Every event shares downTime t and is spaced 100 ms from the last, which keeps the drag
        // slow.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            // i = 0 gives DOWN, 1 to 3 give MOVE, and 4 gives UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // For dx -100, x runs 300, about 266.7, about 233.3, 200, and then 200 again for the
            // UP, since min(i, 3) holds the last step.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, action, 300 + dx * Math.min(i, 3) / 3, y, 0));
        }
        // Advances the looper by a second so that the row's settling animation ends before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
