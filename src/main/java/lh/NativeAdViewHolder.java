/*
 * Inflates native_ad_item through the Companion and sets the row's visibility from the ad passed
 * to bind.
 */
package lh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** The native-ad row: shows nothing while no ad is given (the ad stand-in never fills). */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private NativeAdViewHolder(View view) {
        super(view);
    }

    public void bind(Object ad) {
        // GONE, not INVISIBLE, so a null ad takes no room in the list; any non-null object makes
        // the row visible.
        itemView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
