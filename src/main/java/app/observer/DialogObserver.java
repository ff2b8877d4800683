package app.observer;

import androidx.lifecycle.Observer;

/** Observer of the DIY save page's dialogState/dialogEvent (type 1/0): its view model posts nothing there. */
public final class DialogObserver implements Observer {
    public final int type;
    public final Object owner;

    public DialogObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
    }
}
