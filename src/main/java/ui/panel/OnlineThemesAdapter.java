package ui.panel;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.Item;

import java.util.List;

import themelist.ThemeAdapter;

/** The theme board's online theme list; its theme clicks are logged as "online_theme". */
public final class OnlineThemesAdapter extends ThemeAdapter {
    public OnlineThemesAdapter(ThemeListHolder holder, List<Item> items, LatinIME latinIme) {
        super(holder, items, latinIme, "online_theme");
    }
}
