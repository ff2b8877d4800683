package qc;

import androidx.lifecycle.Observer;

/** Observer of the DIY save page's progressState (type 2): its view model posts nothing there. */
public final class ProgressObserver implements Observer {
    public final int type;
    public final Object owner;

    public ProgressObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
    }
}
