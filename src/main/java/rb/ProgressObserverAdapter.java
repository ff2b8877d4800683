package rb;

import androidx.lifecycle.Observer;

import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;

/** Observer dispatcher; type picks the case. */
public final class ProgressObserverAdapter implements Observer<Object> {
    public final int type;
    public final Object owner;

    public ProgressObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 5:
                // A home tab is loading.
                ((ThemeHomeBinding) ((ThemeHomeFragment) this.owner).binding).statusPage.setLoadingVisible((Boolean) value);
                break;
            default:
                break;
        }
    }
}
