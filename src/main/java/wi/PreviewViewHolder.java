/*
 * Wraps the keyboard preview row's binding so the list can reach its views. The row's item view is
 * the binding's root, and the Companion has no members.
 */
package wi;

import androidx.recyclerview.widget.RecyclerView;

import qf.PreviewKeyboardItemBinding;

/** The keyboard preview row of a theme list. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
