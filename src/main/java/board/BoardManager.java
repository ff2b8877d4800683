/*
 * Builds the keyboard's input view and keeps its boards in an insertion-ordered map, whose last
 * entry is the board on screen. showBoard moves a board to the end, creating it on first use, and
 * showLast makes only that last board visible. closeBoard removes a board from both the map and
 * the container, so the one before it shows again. The constructor adds the input board and
 * closeBoard refuses to remove it, so the map is never empty after construction.
 */
package board;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import af.ThemeConfig;
import app.zallerio.ZalleRioPanel;
import controller.BoardController;
import settings.SettingsService;
import ui.panel.ClipboardPanel;
import ui.panel.LayoutMenuHolder;
import ui.panel.ThemeListHolder;

/**
 * The keyboard's input view: a bar whose button opens the menu, over one board at a time. The
 * input board is always open; another board is shown over it until it is closed.
 */
public final class BoardManager {
    /**
     * Pairs a board's view with the object that drives it, so getBoardModule can hand out the
     * driver; the menu board has none.
     */
    private static final class Board {
        final View view;
        final Object module;

        Board(View view, Object module) {
            this.view = view;
            this.module = module;
        }
    }

    public final LatinIME ime;
    private final Context context;
    private final View root;
    private final ViewGroup container;
    /**
     * The order of entries is the board stack: the last key is the shown board.
     */
    private final LinkedHashMap<BoardType, Board> boards = new LinkedHashMap<>();

    public BoardManager(LatinIME ime) {
        this.ime = ime;
        // Layouts are inflated with the app theme wrapped around the service, so theme attributes
        // in them resolve.
        context = new ContextThemeWrapper(ime, R.style.AppTheme);
        // The parent is null because root is returned as the input view and attached by the
        // system.
        root = LayoutInflater.from(context).inflate(R.layout.keyboard_input_view, null);
        container = root.findViewById(R.id.board_container);
        container.setBackgroundColor(ThemeConfig.ThemeConfigHolder.INSTANCE.getThemeColor("background", 0));
        // On the input board the button opens the menu; on any other board it closes everything
        // back to the keys. For example, from the theme board it returns straight to the input
        // board, not to the menu.
        root.findViewById(R.id.kb_menu_button).setOnClickListener(v -> {
            if (getShownBoard() == BoardType.BOARD_INPUT) {
                showBoard(BoardType.BOARD_MENU, null);
            } else {
                closeBoards();
            }
        });
        BoardController input = new BoardController(context);
        boards.put(BoardType.BOARD_INPUT, new Board(input.view, input));
        container.addView(input.view);
        // refreshLayout casts the input board's module, so it must run after that board is in the
        // map.
        refreshLayout();
    }

    public View getView() {
        return root;
    }

    private Board createBoard(BoardType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type) {
            case BOARD_MENU: {
                ViewGroup menu = (ViewGroup) inflater.inflate(R.layout.board_menu, container, false);
                int textColor = ThemeConfig.ThemeConfigHolder.INSTANCE.getThemeColor("keyText", Color.WHITE);
                // Every direct child of the menu layout must be a TextView whose tag is a
                // BoardType name: the loop casts each child, and valueOf throws
                // IllegalArgumentException for a tag that is not a constant.
                for (int i = 0; i < menu.getChildCount(); i++) {
                    TextView entry = (TextView) menu.getChildAt(i);
                    entry.setTextColor(textColor);
                    entry.setOnClickListener(v -> showBoard(BoardType.valueOf((String) v.getTag()), null));
                }
                return new Board(menu, null);
            }
            case BOARD_LAYOUT: {
                View view = inflater.inflate(R.layout.board_layout_menu, container, false);
                return new Board(view, new LayoutMenuHolder(context, view));
            }
            case BOARD_COOL_FONT: {
                ZalleRioPanel panel = new ZalleRioPanel();
                return new Board(panel.createView(context), panel);
            }
            case BOARD_THEME: {
                View view = inflater.inflate(R.layout.board_theme, container, false);
                return new Board(view, new ThemeListHolder(context, view, ime));
            }
            case BOARD_CLIPBOARD: {
                View view = inflater.inflate(R.layout.board_clipboard, container, false);
                return new Board(view, new ClipboardPanel(context, view));
            }
            default:
                // BOARD_INPUT lands here, but it is always in the map already; for any type
                // landing here, showBoard returns without change.
                return null;
        }
    }

    public void showBoard(BoardType type, Object extra) {
        // Removing and then putting moves an open board to the end of the map. For example, with
        // input, menu, theme open, showing the menu again gives the order input, theme, menu.
        Board board = boards.remove(type);
        if (board == null) {
            board = createBoard(type);
        }
        if (board == null) {
            return;
        }
        boards.put(type, board);
        // A board created earlier keeps its view in the container, so only a new board's view is
        // added.
        if (board.view.getParent() == null) {
            container.addView(board.view);
        }
        showLast();
    }

    public void closeBoard(BoardType type) {
        // The input board is never closed, and closing a type that is not open does nothing.
        Board board = type == BoardType.BOARD_INPUT ? null : boards.remove(type);
        if (board != null) {
            container.removeView(board.view);
            showLast();
        }
    }

    public void closeBoards() {
        // The keys are copied because closeBoard removes entries during the loop; iterating the
        // live key set would throw ConcurrentModificationException.
        for (BoardType type : new ArrayList<>(boards.keySet())) {
            closeBoard(type);
        }
    }

    public Object getBoardModule(BoardType type) {
        Board board = boards.get(type);
        return board == null ? null : board.module;
    }

    public BoardType getShownBoard() {
        // Walks to the last key in insertion order; the result is null only for an empty map.
        BoardType shown = null;
        for (BoardType type : boards.keySet()) {
            shown = type;
        }
        return shown;
    }

    public void refreshLayout() {
        BoardController input = (BoardController) getBoardModule(BoardType.BOARD_INPUT);
        if (SettingsService.isOneHandMode()) {
            input.enterOneHand();
        } else {
            input.exitOneHand();
        }
    }

    private void showLast() {
        BoardType shown = getShownBoard();
        // GONE, not INVISIBLE, so hidden boards take no space in the container.
        for (Map.Entry<BoardType, Board> entry : boards.entrySet()) {
            entry.getValue().view.setVisibility(entry.getKey() == shown ? View.VISIBLE : View.GONE);
        }
    }
}
