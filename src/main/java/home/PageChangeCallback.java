package home;

import com.google.android.material.appbar.AppBarLayout;

import databinding.KeyboardHomeBinding;

/** While the home's header is expanded the tab strip and tool bar keep the expanded look; collapsed, the neon one. */
public final class PageChangeCallback implements AppBarLayout.OnOffsetChangedListener {
    private final KeyboardHomeFragment fragment;

    public PageChangeCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        KeyboardHomeBinding binding = (KeyboardHomeBinding) fragment.binding;
        if (-verticalOffset >= appBarLayout.getTotalScrollRange()) {
            binding.toolBar.setBackgroundColor(fragment.neonColor);
            binding.tabLayout.setBackgroundColor(fragment.neonColor);
        } else {
            binding.toolBar.setBackgroundColor(fragment.expandedColor);
            binding.tabLayout.setBackground(fragment.expandedBackground);
        }
    }
}
