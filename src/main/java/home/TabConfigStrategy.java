/*
 * For each position the tab layout mediator asks about, sets the tab text to the name the home
 * pager adapter gives for that position, so labels follow the adapter's page order.
 */
package home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names each home tab after its theme category. */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public TabConfigStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(fragment.homePagerAdapter.getTabName(position));
    }
}
