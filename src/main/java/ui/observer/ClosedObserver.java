/*
 * With type 1, finishes the DiyThemeSaveActivity owner when the observed flag becomes true. Every
 * other type ignores changes.
 */
package ui.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ClosedObserver implements Observer {
    public final int type;
    public final Object owner;

    public ClosedObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                // Unboxing throws NullPointerException on a null value, so the LiveData must never
                // hold null.
                if ((Boolean) obj) {
                    ((DiyThemeSaveActivity) this.owner).finish();
                }
                return;
            default:
                break;
        }
    }
}
