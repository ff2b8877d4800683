/*
 * Builds one ThemeHomeFragment per home tab and passes the tab's request key and name as arguments
 * under request_api_key and tab_name.
 */
package home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.request.model.HomeTab;

/** Makes the home pager's pages: the theme grid of one tab. */
public final class HomePageFactory {
    public static final HomePageFactory INSTANCE = new HomePageFactory();

    private HomePageFactory() {
    }

    public Fragment createPage(HomeTab tab) {
        Bundle arguments = new Bundle();
        arguments.putString("request_api_key", tab.request_api_key);
        arguments.putString("tab_name", tab.name);
        ThemeHomeFragment page = new ThemeHomeFragment();
        // Values passed as arguments come back when the system recreates the fragment.
        page.setArguments(arguments);
        return page;
    }
}
