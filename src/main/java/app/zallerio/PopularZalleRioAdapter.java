/*
 * Builds its views in code in two types chosen by item class. Action items are 48 dp square image
 * views showing an icon on a background. Fonts are text views 48 dp tall, coloured from the
 * applied theme's keyText and keyBackground, that show the font's preview. Binding gives only
 * fonts a click listener, which makes the font current through CoolFontManager.
 */
package app.zallerio;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;

import java.util.List;

import af.ThemeConfig;
import common.CoolFontManager;
import display.DimenUtils;

/**
 * A row of the cool-font panel: action items (an icon on its background; a tap does nothing) and
 * fonts (their preview; a tap makes the font current).
 */
public class PopularZalleRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ACTION = 0;
    private static final int TYPE_FONT = 1;
    public final List<Item> items;

    public PopularZalleRioAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not an action is treated as a font, and onBindViewHolder casts it to
        // ZalleRioItem, so items must be one of those two classes.
        return items.get(position) instanceof ZalleRioActionItem ? TYPE_ACTION : TYPE_FONT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Sizes are in pixels for this density: at density 2.0, size is 96 px and margin 8 px, so
        // action padding is 16 px and font side padding 24 px.
        int size = DimenUtils.dp2px(context, 48);
        int margin = DimenUtils.dp2px(context, 4);
        View view;
        RecyclerView.LayoutParams params;
        if (viewType == TYPE_ACTION) {
            view = new ImageView(context);
            view.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
            params = new RecyclerView.LayoutParams(size, size);
        } else {
            ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(margin * 3, 0, margin * 3, 0);
            // Colours are read when a view is created, not when it is bound, so a recycled view
            // keeps the theme colours of its creation time. The fallbacks are white text on
            // 0xFF2E3470.
            text.setTextColor(config.getThemeColor("keyText", Color.WHITE));
            text.setBackgroundColor(config.getThemeColor("keyBackground", 0xFF2E3470));
            view = text;
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size);
        }
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            ImageView icon = (ImageView) holder.itemView;
            // When bgIsColor is set, bgRes is a colour resource resolved through getColor;
            // otherwise it is a drawable resource.
            if (action.bgIsColor) {
                icon.setBackgroundColor(icon.getContext().getColor(action.bgRes));
            } else {
                icon.setBackgroundResource(action.bgRes);
            }
            icon.setImageResource(action.iconRes);
        } else {
            ZalleRioItem font = (ZalleRioItem) item;
            ((TextView) holder.itemView).setText(font.font.mPreview);
            // The listener is set again on each bind, so a recycled view acts on the font it shows
            // now; action views get none, so a tap on them does nothing.
            holder.itemView.setOnClickListener(v -> CoolFontManager.getInstance().selectZalleRio(font.font));
        }
    }
}
