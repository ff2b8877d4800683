/*
 * Wraps a theme card's binding together with a callback that takes the card's ThemePageItem. The
 * card's item view is the binding's root.
 */
package wi;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import qf.ThemePageItemBinding;

/** A theme card of a theme list; onClick gets the card's item. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final ThemePageItemBinding binding;
    /**
     * The callback is only stored here; nothing in this class invokes it. Whatever binds the card
     * must call it with the card's item.
     */
    public final Function1<ThemePageItem, Unit> onClick;

    public ThemePageViewHolder(ThemePageItemBinding binding, Function1<ThemePageItem, Unit> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onClick = onClick;
    }

    public static final class Companion {
    }
}
