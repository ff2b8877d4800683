package rb;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** Observer shared by several screens; type picks the branch, owner is that branch's screen. */
public final class ViewModelObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ViewModelObserverAdapter(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 10:
                // The try-out's theme was applied: open the keyboard (or the in-app preview) to type with it.
                if (Boolean.TRUE.equals(obj)) {
                    ((TryoutKeyboardActivity) this.owner).showPreviewIfNeeded();
                }
                break;
            default:
                break;
        }
    }
}
