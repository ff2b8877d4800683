/*
 * Shows the try-out screen's rows as plain text rows inflated from title_item. setItems replaces
 * the whole list and redraws everything, so no per-row change is animated.
 */
package xi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the try-out screen's list; a TryoutKeyboardTitle shows its text. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A private copy: changing the list passed to setItems afterwards does not change what is
     * shown.
     */
    private final List<Multiple> items = new ArrayList<>();

    public void setItems(List<Multiple> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's own type value becomes its view type, but every type gets the same title
        // layout.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // title_item's root must be a TextView because binding casts itemView to one. attachToRoot
        // is false because RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false)) {
        };
    }

    /**
     * Every row is cast to TryoutKeyboardTitle, so a list holding another Multiple kind throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((TryoutKeyboardTitle) items.get(position)).text);
    }
}
