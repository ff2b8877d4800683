package ui.panel;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of the theme board's lists; the lists need nothing done while they scroll. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
}
