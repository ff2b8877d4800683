/*
 * Holds the inflated loading_item row; the private constructor leaves the Companion's create as
 * the only way to build one.
 */
package lh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** The "loading more" row. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private LoadingViewHolder(android.view.View view) {
        super(view);
    }

    public static final class Companion {
        public LoadingViewHolder create(ViewGroup parent) {
            // Passing false for attachToRoot lets the list add the row itself, while the parent
            // still supplies its layout params.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
