/*
 * When onEmptyViewCreated receives the empty container, it stores the title and button TextViews
 * on ThemeListFragment and gives the button a RetryOrBackClickListener bound to that fragment. The
 * shown and hidden events are ignored.
 */
package theme;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.widget.EmptyLayout;

import kotlin.jvm.internal.Intrinsics;
import fe.RetryOrBackClickListener;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {

    @Override
    public void onEmptyViewCreated(View container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // It is stored on the fragment so showError can set the message later. Until this runs,
        // emptyTitle stays null and showError skips the text.
        this.fragment.emptyTitle = (TextView) container.findViewById(R.id.empty_title);
        this.fragment.emptyButton = (TextView) container.findViewById(R.id.empty_btn);
        ThemeListFragment fragmentInstance = this.fragment;
        View button = fragmentInstance.emptyButton;
        if (button != null) {
            button.setOnClickListener(new RetryOrBackClickListener(fragmentInstance, 6));
        }

    }

    @Override
    public void onEmptyShown() {
    }

    @Override
    public void onEmptyHidden() {
    }

    public EmptyLayoutListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    public final ThemeListFragment fragment;
}
