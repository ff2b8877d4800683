package home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** Theme cards take one of the grid's two columns; every other row takes the whole width. */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.themeAdapter.getItemViewType(position) == R.layout.more_apps_item_no_title ? 1 : 2;
    }
}
