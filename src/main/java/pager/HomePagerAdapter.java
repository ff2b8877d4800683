/*
 * Feeds a ViewPager2 with one fragment page per HomeTab: the constructor subscribes to the view
 * model's tabs LiveData, each new list replaces the old one and refreshes the pages, and
 * createFragment asks the page factory for the page of the tab at that position.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.request.model.HomeTab;

import java.util.Collections;
import java.util.List;

import home.HomePageFactory;
import home.KeyboardHomeViewModel;

/** The home's pager: one page per theme-category tab that the home's view model has loaded. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    private final HomePageFactory pageFactory;
    /**
     * Starts empty, so getItemCount is 0 until the first tabs value arrives.
     */
    private List<HomeTab> tabs = Collections.emptyList();

    public HomePagerAdapter(Fragment host, HomePageFactory pageFactory) {
        super(host);
        this.pageFactory = pageFactory;
        // The view model is scoped to host and observed with its view lifecycle owner, so the
        // adapter has to be built while the host's view exists, and updates stop when that view is
        // destroyed.
        new ViewModelProvider(host).get(KeyboardHomeViewModel.class).tabs.observe(host.getViewLifecycleOwner(), this::setTabs);
    }

    public void setTabs(List<HomeTab> tabs) {
        this.tabs = tabs;
        // No diff is computed between lists, so every page is treated as changed.
        notifyDataSetChanged();
    }

    public String getTabName(int position) {
        return tabs.get(position).name;
    }

    @Override
    public Fragment createFragment(int position) {
        return pageFactory.createPage(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
