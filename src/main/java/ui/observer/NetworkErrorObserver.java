/*
 * Acts as a shared observer for a Boolean error flag: true shows a short network-error toast using
 * the app-wide context, false does nothing, and null throws in the null check.
 */
package ui.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import core.AppContextProvider;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorObserver implements Observer {
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean dataError = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError.booleanValue()) {
            Toast.makeText(AppContextProvider.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
