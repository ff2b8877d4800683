package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ViewModelObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ViewModelObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 2:
                // adStatus of the DIY save page: the unlock views follow the rewarded ad.
                ((DiyThemeSaveActivity) this.owner).updateAdVisibility();
                return;
            default:
                break;
        }
    }
}
