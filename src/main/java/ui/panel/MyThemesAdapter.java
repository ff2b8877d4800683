package ui.panel;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.Item;

import java.util.List;

import themelist.ThemeAdapter;

/** The theme board's my themes list; its theme clicks are logged as "my_theme". */
public final class MyThemesAdapter extends ThemeAdapter {
    public MyThemesAdapter(ThemeListHolder holder, List<Item> items, LatinIME latinIme) {
        super(holder, items, latinIme, "my_theme");
    }
}
