/*
 * With type 1, a false value binds the view model's theme to the activity's preview when a theme
 * is set. True values and other types do nothing.
 */
package ui.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class StateObserver implements Observer {
    public final int type;
    public final Object owner;

    public StateObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1: {
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
                // A null value throws when unboxed. The null check on theme skips binding until
                // the view model holds one.
                if (!((Boolean) obj) && activity.getViewModel().theme != null) {
                    activity.getPreviewHolder().bind(activity.getViewModel().theme);
                }
                return;
            }
            default:
                break;
        }
    }
}
