package rb;

import androidx.lifecycle.Observer;

/** Observer of the DIY save page's actionState (type 3): its view model posts nothing there. */
public final class ActionObserver implements Observer {
    public final int type;
    public final Object owner;

    public ActionObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
    }
}
