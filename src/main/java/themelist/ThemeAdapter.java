/*
 * Binds board items into cards from one layout. An ActionItem gets its background, icon, a label
 * picked from its icon, and its own click listener. Every other item is read as a
 * KeyboardThemeItem and shows the theme's preview and name. Clicking it makes apply set the theme,
 * reload the keys, close the boards and log the click under itemName.
 */
package themelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.Item;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.List;

import af.ThemeConfig;
import af.ThemeItem;
import ui.panel.ThemeListHolder;

/**
 * A list of the keyboard's theme board: an action card runs its listener; a theme card applies its
 * theme, brings the keyboard back in it and logs the click under itemName.
 */
public abstract class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.CardHolder> {
    private final ThemeListHolder holder;
    /**
     * Kept as the caller's list; getItemCount reads it live, so callers must notify the adapter
     * after changing it.
     */
    private final List<Item> items;
    private final LatinIME latinIme;
    private final String itemName;

    protected ThemeAdapter(ThemeListHolder holder, List<Item> items, LatinIME latinIme, String itemName) {
        this.holder = holder;
        this.items = items;
        this.latinIme = latinIme;
        this.itemName = itemName;
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        CardHolder(View view) {
            super(view);
            image = view.findViewById(R.id.card_image);
            name = view.findViewById(R.id.card_name);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.board_theme_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder card, int position) {
        Item item = items.get(position);
        // Any item that is not an ActionItem is cast to KeyboardThemeItem, and another Item kind
        // throws ClassCastException.
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            // When colorBackground is set, bgRes is a colour resource and is resolved to a colour;
            // otherwise it is a drawable.
            if (action.colorBackground) {
                card.itemView.setBackgroundColor(ContextCompat.getColor(card.itemView.getContext(), action.bgRes));
            } else {
                card.itemView.setBackgroundResource(action.bgRes);
            }
            card.image.setImageResource(action.iconRes);
            card.name.setText(labelOf(action.iconRes));
            // Set on every bind because holders are recycled between action cards and theme cards.
            card.itemView.setOnClickListener(action.listener);
        } else {
            ThemeItem theme = ((KeyboardThemeItem) item).theme;
            // Reset on every bind because a recycled holder may still carry an action card's
            // background.
            card.itemView.setBackgroundResource(R.drawable.img_card_bg);
            card.image.setImageDrawable(theme.getPreviewDrawable("keyboard_preview"));
            card.name.setText(theme.name);
            card.itemView.setOnClickListener(v -> apply(theme));
        }
    }

    /**
     * The label follows the icon. For example, ic_store gives theme_board_store, and any icon not
     * listed gives the "more" label.
     */
    private static int labelOf(int iconRes) {
        switch (iconRes) {
            case R.drawable.ic_customize:
                return R.string.theme_board_customize;
            case R.drawable.ic_store:
                return R.string.theme_board_store;
            case R.drawable.ic_kb_menu_add:
                return R.string.theme_board_add;
            default:
                return R.string.theme_board_more;
        }
    }

    private void apply(ThemeItem theme) {
        // Order matters: the theme is set before reload so the rebuilt keys use it, and the boards
        // close before the click is logged.
        ThemeConfig.ThemeConfigHolder.INSTANCE.applyTheme(theme);
        latinIme.boardController.reload();
        latinIme.boardManager.closeBoards();
        ThemeListHolder.sendClickEvent(holder, itemName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
