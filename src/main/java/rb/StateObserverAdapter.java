package rb;

import androidx.lifecycle.Observer;

import databinding.ThemeHomeBinding;
import home.ThemeHomeFragment;
import tabs.TabType;

/** Observer dispatcher; type picks the case. */
public final class StateObserverAdapter implements Observer<Object> {
    public final int type;
    public final Object owner;

    public StateObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 6:
                // A home tab's load failed: its error state, with retry.
                ((ThemeHomeBinding) ((ThemeHomeFragment) this.owner).binding).statusPage.setErrorVisible(value == TabType.ERROR);
                break;
            default:
                break;
        }
    }
}
