/*
 * Robolectric tests of the input method service. One test walks the menu and board switching
 * through the input view's buttons. The other checks that a clipboard message posted on the
 * EventBus is committed into the current editor. JUnit makes a new instance per test, so each test
 * gets a freshly created service.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import board.BoardManager;
import board.BoardType;
import message.EventMessage;
import ui.panel.LayoutMenuHolder;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private final LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();

    @Test
    public void menuOpensBoardsAndClosingReturnsToInput() {
        View view = ime.onCreateInputView();
        BoardManager boards = ime.boardManager;
        // Creating the service registers it as LatinIME.instance. The input board is shown first,
        // with the keyboard controller's view inside board_container.
        assertSame(ime, LatinIME.instance);
        assertEquals(BoardType.BOARD_INPUT, boards.getShownBoard());
        assertSame(view.findViewById(R.id.board_container), ime.boardController.view.getParent());
        assertSame(ime.boardController.view, ime.boardController.keyboardView.getParent());
        assertEquals(View.VISIBLE, ime.boardController.view.getVisibility());

        // The menu button toggles: from input it shows the menu board, and from the menu it
        // returns to input.
        view.findViewById(R.id.kb_menu_button).performClick();
        assertEquals(BoardType.BOARD_MENU, boards.getShownBoard());
        // The entries are read from menu_layout's parent. Each child is cast to TextView, and the
        // entries must appear in exactly this order.
        ViewGroup menu = (ViewGroup) view.findViewById(R.id.menu_layout).getParent();
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            entries.append(((TextView) menu.getChildAt(i)).getText()).append('|');
        }
        assertEquals("Layout|Clipboard|Themes|Cool fonts|", entries.toString());

        view.findViewById(R.id.menu_layout).performClick();
        assertEquals(BoardType.BOARD_LAYOUT, boards.getShownBoard());
        assertTrue(boards.getBoardModule(BoardType.BOARD_LAYOUT) instanceof LayoutMenuHolder);
        // Opening another board hides the keyboard controller's view completely with GONE. Closing
        // the layout board goes back to the menu, not straight to input.
        assertEquals(View.GONE, ime.boardController.view.getVisibility());

        boards.closeBoard(BoardType.BOARD_LAYOUT);
        assertEquals(BoardType.BOARD_MENU, boards.getShownBoard());
        view.findViewById(R.id.kb_menu_button).performClick();
        assertEquals(BoardType.BOARD_INPUT, boards.getShownBoard());
        assertEquals(View.VISIBLE, ime.boardController.view.getVisibility());
    }

    @Test
    public void commitsTextOfClipboardMessages() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        // The editor's own input connection lets committed text land in edit's content.
        InputConnection input = edit.onCreateInputConnection(info);
        // The system starts the input this way; it reaches the service's onStartInput.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput", ClassParameter.from(InputConnection.class, input),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));

        // Code 17 carries text to commit, as ContentClickListener posts it. Code 23 must leave the
        // editor unchanged, so only "hello" may appear.
        EventBus.getDefault().post(new EventMessage(17, "hello"));
        EventBus.getDefault().post(new EventMessage(23, "other"));
        // Draining the main looper lets any handling queued there finish before the editor's text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", edit.getText().toString());
    }
}
