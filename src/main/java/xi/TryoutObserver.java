/*
 * Stateless shared observer. Each string it receives is logged as an action of the
 * "theme_apply_page" event, using the application context.
 */
package xi;

import androidx.lifecycle.Observer;

import com.bralerix.event.app.EventLogger;
import com.bralerix.plugin.manager.App;

/** Logs the try-out screen's tracked events. */
public final class TryoutObserver implements Observer<String> {
    public static final TryoutObserver INSTANCE = new TryoutObserver();

    private TryoutObserver() {
    }

    @Override
    public void onChanged(String action) {
        EventLogger.logEvent(App.getContext(), "theme_apply_page", action);
    }
}
