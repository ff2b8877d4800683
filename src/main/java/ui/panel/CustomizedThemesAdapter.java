package ui.panel;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.Item;

import java.util.List;

import themelist.ThemeAdapter;

/** The theme board's custom theme list; its theme clicks are logged as "custom_theme". */
public final class CustomizedThemesAdapter extends ThemeAdapter {
    public CustomizedThemesAdapter(ThemeListHolder holder, List<Item> items, LatinIME latinIme) {
        super(holder, items, latinIme, "custom_theme");
    }
}
