/*
 * Gives subclasses a view-binding lifecycle. onCreateView stores the binding from inflateBinding
 * and returns its root. onViewCreated then wires click listeners and shows ads and options.
 * onDestroyView drops the binding.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding: inflateBinding builds it, then setClickListeners and
 * showAdAndOptions run once the view exists.
 */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setClickListeners();

    public abstract void showAdAndOptions();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListeners();
        showAdAndOptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops it from holding the destroyed view tree, so any read after
        // onDestroyView sees null until the next onCreateView.
        binding = null;
    }
}
