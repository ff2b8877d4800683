package base;

import androidx.fragment.app.DialogFragment;

/** The app's dialog fragments. */
public abstract class BaseDialogFragment extends DialogFragment {
}
