package rb;

import androidx.lifecycle.Observer;

/** Progress-state observer shared by several screens; type picks the branch. */
public final class ProgressObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ProgressObserverAdapter(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 8:
                // TryoutKeyboardActivity: its page holds no progress view, so there is nothing to update.
                break;
            default:
                break;
        }
    }
}
