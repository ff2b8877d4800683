/*
 * Backs a RecyclerView with a list of theme thumbnails: each row shows the thumb's name and loads
 * its image URL with Glide, and a tap builds a Theme from the thumb's fields and starts the detail
 * activity with the source "store". Callers fill the public items list directly; nothing here
 * calls a notify method, so code that edits items has to.
 */
package li;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

/** The theme store's cards: preview and name; a tap opens the theme's detail. */
public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.CardHolder> {
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    private final Context context;

    public ThemeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // The click lambda captures this thumb, so each bind gives a recycled holder a fresh
        // listener pointing at its current item.
        SingleCategoryThemeThumb thumb = items.get(position);
        holder.name.setText(thumb.name);
        // Glide.with(context) ties the load to that context's lifecycle, and loading into a reused
        // view replaces the request that view had before.
        Glide.with(context).load(thumb.imageUrl).into(holder.preview);
        holder.itemView.setOnClickListener(view -> {
            Theme theme = new Theme();
            theme.key = thumb.key;
            theme.name = thumb.name;
            theme.pkg_name = thumb.pkgName;
            theme.preview = thumb.imageUrl;
            theme.download_url = thumb.downloadUrl;
            context.startActivity(ThemeDetailActivity.createThemeIntent(context, theme, "store"));
        });
    }

    /**
     * Finds preview and name once per inflated view, so binding does not search the view tree each
     * time.
     */
    static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        CardHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.preview);
            name = view.findViewById(R.id.name);
        }
    }
}
