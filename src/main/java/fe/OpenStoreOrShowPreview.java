/*
 * Acts both as a click listener and as a Runnable, and the two entry points answer different type
 * values. As a click, type 2 opens the theme store from a theme list holder's context. As a run,
 * type 6 makes the try-out screen's preview frame and activate label visible. A type meant for one
 * entry point does nothing in the other.
 */
package fe;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import sm.ViewUtils;

import qf.TryoutKeyboardBinding;
import theme.ThemeStoreActivity;
import ui.panel.ThemeListHolder;

/** Opens the theme store from the theme board, or shows the try-out preview; type picks the branch, owner is that branch's object. */
public final class OpenStoreOrShowPreview implements View.OnClickListener, Runnable {
    public final int type;
    public final Object owner;

    public OpenStoreOrShowPreview(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 2: {
                ThemeListHolder holder = (ThemeListHolder) this.owner;
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                holder.context.startActivity(new Intent(holder.context, ThemeStoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 6:
                TryoutKeyboardBinding binding = ((TryoutKeyboardActivity) this.owner).getBinding();
                ViewUtils.show(binding.flPreview);
                ViewUtils.show(binding.tvActivate);
                break;
            default:
                break;
        }
    }
}
