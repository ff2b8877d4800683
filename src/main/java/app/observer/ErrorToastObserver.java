/*
 * Shows a short toast with the network connection error text, using the application context from
 * AppContextProvider, each time the observed Boolean is true. A false value does nothing.
 */
package app.observer;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.themecreator.DiyThemeSaveActivity;

import core.AppContextProvider;

public final class ErrorToastObserver implements Observer {
    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override
    public final void onChanged(Object obj) {
        // The value must be a Boolean. A null would throw when it is unboxed in the check below.
        Boolean dataError = (Boolean) obj;
        int requestCode = DiyThemeSaveActivity.REQUEST_CODE;
        if (dataError.booleanValue()) {
            Context context = AppContextProvider.getInstance().getContext();
            Toast.makeText(context, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
