package rb;

import androidx.lifecycle.Observer;

import java.util.List;

import home.ThemeHomeFragment;
import ui.ThemeListAdapter;

/** Observer dispatcher; type picks the case. */
public final class ViewModelObserverAdapter implements Observer<Object> {
    public final int type;
    public final Object owner;

    public ViewModelObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (this.type) {
            case 5: {
                // A home tab's rows.
                ThemeListAdapter adapter = ((ThemeHomeFragment) this.owner).themeAdapter;
                adapter.items.clear();
                adapter.items.addAll((List<Object>) value);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
