package board;

/** The keyboard's boards: the input board (the keys), the menu and one board per menu entry. */
public enum BoardType {
    BOARD_INPUT,
    BOARD_MENU,
    BOARD_LAYOUT,
    BOARD_CLIPBOARD,
    BOARD_THEME,
    BOARD_COOL_FONT
}
