/*
 * LiveData observer that picks its behaviour by type; type 4 treats the owner as
 * KeyboardHomeFragment and shows a network-error toast each time the observed value is true.
 */
package observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import home.KeyboardHomeFragment;

/** Observer dispatcher; type picks the case. */
public final class ItemObserver implements Observer<Object> {
    public final int type;
    public final Object owner;

    public ItemObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 4:
                // A false value shows nothing; other types ignore every value.
                if ((Boolean) value) {
                    Toast.makeText(((KeyboardHomeFragment) this.owner).requireContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
