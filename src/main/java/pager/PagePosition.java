package pager;

/** Page kinds of the keyboard preview carousel, in turn: all apps, WhatsApp, Telegram. */
public final class PagePosition {
    private PagePosition() {
    }

    public static boolean isWhatsApp(int position) {
        return position % 3 == 1;
    }

    public static boolean isTelegram(int position) {
        return position % 3 == 2;
    }
}
