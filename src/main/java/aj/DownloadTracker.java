package aj;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The packages whose pack download is under way: tracked when it starts, dropped when the service ends it. */
public final class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void track(String packageName) {
        packages.add(packageName);
    }

    public void untrack(String packageName) {
        packages.remove(packageName);
    }

    public boolean isDownloading(String packageName) {
        return packages.contains(packageName);
    }
}
