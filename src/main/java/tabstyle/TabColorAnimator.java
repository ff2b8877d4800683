/*
 * The constructor sets the unselected and selected text colours once. The listener then scales
 * each tab's view to floatRange's second value when selected and back to its first when not. It
 * doesn't register itself; the caller must add it to the TabLayout.
 */
package tabstyle;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Colours the tabs' texts and grows the selected tab's text (TabConfig.floatRange). */
public final class TabColorAnimator implements TabLayout.OnTabSelectedListener {

    public TabColorAnimator(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        tabLayout.setTabTextColors(colors.getFirst(), colors.getSecond());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        scale(tab, TabConfig.floatRange.getSecond());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        scale(tab, TabConfig.floatRange.getFirst());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private static void scale(TabLayout.Tab tab, float scale) {
        // Scales both axes so the text grows evenly, using the animator's default duration.
        tab.view.animate().scaleX(scale).scaleY(scale);
    }
}
