/*
 * Robolectric tests of the keyboard's layout-mode board. openBoard() writes the three modes
 * (one-hand on SettingsService statically, split on the registry's settings instance, floating on
 * the ThemeSwitcher singleton) and then builds a new LatinIME, which opens the board from its
 * menu. Because the modes live there and not in the service, they carry over to each new keyboard.
 * state() and marked() turn the settings, the input board's width, the shown board and the visible
 * markers into strings that the tests compare.
 */
package ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import floating.ThemeSwitcher;
import service.ServiceKey;
import service.ServiceRegistry;
import settings.SettingsService;

/** The layout-mode board, opened from the menu of the keyboard started as the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutMenuHolderTest {
    /**
     * Fetched once from ServiceRegistry; split mode is read and written through this instance.
     */
    private final SettingsService settings = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);
    private LatinIME ime;
    private View root;

    private void openBoard(boolean oneHand, boolean split, boolean floating) {
        SettingsService.setOneHandMode(oneHand);
        settings.setSplitMode(split);
        ThemeSwitcher.getInstance().setFloating(floating);
        // A new service each time, so the board is built from the modes just written.
        openBoard();
    }

    /** Starts the keyboard as the system does and opens the layout board from its menu. */
    private void openBoard() {
        ime = Robolectric.buildService(LatinIME.class).create().get();
        root = ime.onCreateInputView();
        root.findViewById(R.id.kb_menu_button).performClick();
        root.findViewById(R.id.menu_layout).performClick();
    }

    private void choose(int id) {
        root.findViewById(id).performClick();
    }

    /** The modes as the settings and the input board tell them; "wide" is the full-width keyboard. */
    private String state() {
        // Only MATCH_PARENT counts as wide; any other width prints as narrow.
        boolean wide = ime.boardController.keyboardView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        return (SettingsService.isOneHandMode() ? "one_hand " : "") + (settings.isSplitMode() ? "split " : "")
                + (ThemeSwitcher.getInstance().isFloating() ? "float " : "") + (wide ? "wide " : "narrow ")
                + ime.boardManager.getShownBoard();
    }

    /** The shown selection marker, and whether the split entry is hidden. */
    private String marked() {
        String marked = "";
        // Joins the entry names of the visible markers, for example "float_selected".
        for (int id : new int[] {R.id.normal_selected, R.id.split_selected, R.id.one_hand_selected, R.id.float_selected}) {
            if (root.findViewById(id).getVisibility() == View.VISIBLE) {
                marked += root.getResources().getResourceEntryName(id);
            }
        }
        // For example "one_hand_selected no_split" when the split entry is hidden.
        return marked + (root.findViewById(R.id.split).getVisibility() == View.VISIBLE ? "" : " no_split");
    }

    @Test
    public void marksCurrentModeAndHidesUnsupportedSplit() {
        // In the default portrait configuration the split entry is hidden in all three cases; with
        // split and floating both set, float is the one marked.
        openBoard(false, true, true);
        assertEquals("float_selected no_split", marked());
        // One-hand is marked even with split and floating also set.
        openBoard(true, true, true);
        assertEquals("one_hand_selected no_split", marked());
        openBoard(false, false, false);
        assertEquals("normal_selected no_split", marked());
    }

    @Test
    @Config(qualifiers = "land")
    public void splitTurnsOnAndClearsOneHand() {
        // In landscape the same settings mark split rather than float, and the split entry shows.
        openBoard(false, true, true);
        assertEquals("split_selected", marked());
        openBoard(true, false, false);
        View keys = ime.boardController.keyboardView;
        // Choosing split clears one-hand, widens the keyboard, returns to the input board and
        // rebuilds the keyboard view.
        choose(R.id.split);
        assertEquals("split wide BOARD_INPUT", state());
        assertNotSame(keys, ime.boardController.keyboardView);
        openBoard(false, true, false);
        // Choosing split when split is already on gives the same result.
        choose(R.id.split);
        assertEquals("split wide BOARD_INPUT", state());
    }

    @Test
    public void oneHandNarrowsTheInputBoardAndPersists() {
        openBoard(false, true, false);
        // In portrait, choosing one-hand clears split and narrows the keyboard.
        choose(R.id.one_hand);
        assertEquals("one_hand narrow BOARD_INPUT", state());
        // A new keyboard keeps one-hand narrow; the board just opened is still the layout board.
        openBoard();
        assertEquals("one_hand narrow BOARD_LAYOUT", state());
        assertEquals("one_hand_selected no_split", marked());
        // Choosing one-hand again while it is on leaves the board open and the modes unchanged.
        choose(R.id.one_hand);
        assertEquals("one_hand narrow BOARD_LAYOUT", state());
    }

    @Test
    public void floatClearsTheOthersAndNormalClearsAll() {
        openBoard(true, true, false);
        // Float clears both one-hand and split and leaves the keyboard wide.
        choose(R.id.fl_float);
        assertEquals("float wide BOARD_INPUT", state());
        openBoard(false, false, true);
        // Choosing float while it is already on leaves the layout board open.
        choose(R.id.fl_float);
        assertEquals("float wide BOARD_LAYOUT", state());
        // Normal clears float.
        choose(R.id.normal);
        assertEquals("wide BOARD_INPUT", state());
        openBoard(true, true, false);
        // Normal clears one-hand and split as well.
        choose(R.id.normal);
        assertEquals("wide BOARD_INPUT", state());
    }
}
