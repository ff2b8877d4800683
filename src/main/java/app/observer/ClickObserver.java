package app.observer;

import androidx.lifecycle.Observer;

/** Observer of the DIY save page's clickState/clickEvent (type 1/0): its view model posts nothing there. */
public final class ClickObserver implements Observer {
    public final int type;
    public final Object owner;

    public ClickObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
    }
}
