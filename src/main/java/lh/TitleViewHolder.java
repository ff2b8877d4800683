/*
 * Inflates title_item as a bare TextView and sets its text from a TitleItem on bind.
 */
package lh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** A section title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private TitleViewHolder(TextView view) {
        super(view);
    }

    /**
     * Relies on the row's root being a TextView; create's cast throws at creation if the layout's
     * root is another view type.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
