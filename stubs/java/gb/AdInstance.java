package gb;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import of.AdListener;

/**
 * Stand-in for a loaded ad of the ad SDK. It never holds an ad: it is never loaded, cannot show,
 * and keeps its listeners without calling them.
 */
public class AdInstance {
    private final List<AdListener> listeners = new ArrayList<>();

    public boolean isLoaded(Object extra) {
        return false;
    }

    public boolean canShow(Object extra) {
        return false;
    }

    public void show(Activity activity) {
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }
}
