/*
 * Holds the inflated ad_placeholder_item row; it has no bind method, so creation through the
 * Companion is all it offers.
 */
package lh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** The empty row for any item type a list does not know. */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private PlaceholderViewHolder(android.view.View view) {
        super(view);
    }

    public static final class Companion {
        public PlaceholderViewHolder create(ViewGroup parent) {
            // The parent supplies the row's layout params; false leaves adding the row to the
            // list.
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
