package cf;

import af.ThemeItem;

/** A theme of the server's list that is not on the phone. */
public class OnlineTheme extends ThemeItem {
}
