/*
 * Keeps the registry of keyboard themes from four sources: the app itself and installed packages
 * that declare a "theme_name" string resource, downloaded packs, DIY themes under the files
 * folder, and zipped themes in the assets that get unpacked into the cache. loadThemes rebuilds
 * the three lists and restores the applied theme from the preferences, falling back to the app's
 * own theme. findTheme looks a package up in a fixed order and remembers each hit in cache. save
 * only queues a DIY theme in memory; flush writes the queue to disk.
 */
package af;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import bf.CustomTheme;
import cf.OnlineTheme;
import df.ApkTheme;
import df.AppTheme;
import ef.ExternalTheme;
import ef.PackTheme;
import theme.ThemeObservable;

/**
 * The keyboard theme registry: the themes on the phone and the applied one. Downloaded packs live
 * in files/packs/&lt;package&gt;, DIY themes in files/custom_themes/&lt;package&gt;, the applied
 * theme's package in the shared preferences "theme_config" (key "current_theme").
 */
public class ThemeConfig extends ThemeObservable {
    /**
     * Folder names under the files folder, used by themeDir and folders.
     */
    public static final String PACKS = "packs";
    public static final String CUSTOM_THEMES = "custom_themes";

    /**
     * INSTANCE is built on the first use of this holder class, and that construction already runs
     * reloadThemes, which reads the package list and the theme folders.
     */
    public static final class ThemeConfigHolder {
        public static final ThemeConfig INSTANCE = new ThemeConfig();
    }

    /**
     * The code here sets currentTheme and theme together, in loadThemes and applyTheme.
     */
    public ThemeItem currentTheme;
    public ThemeItem theme;
    /**
     * Any notifyChanged on this callback rebuilds the whole registry through reloadThemes, with no
     * follow-up callback.
     */
    public ConfigCallback callback = arg -> reloadThemes(null);
    /**
     * Package name to the theme findTheme resolved. Only loadThemes clears it, and save does not
     * update it.
     */
    public final HashMap<String, ThemeItem> cache = new HashMap<>();
    public final ArrayList<ThemeItem> customThemes = new ArrayList<>();
    public final ArrayList<ThemeItem> localThemes = new ArrayList<>();
    public final ArrayList<ThemeItem> remoteThemes = new ArrayList<>();
    private final ArrayList<OnlineTheme> onlineThemes = new ArrayList<>();
    /**
     * DIY themes passed to save and not yet written; flush writes and empties it.
     */
    private final ArrayList<CustomTheme> unsaved = new ArrayList<>();

    ThemeConfig() {
        reloadThemes(null);
    }

    /**
     * Builds the path without checking that it exists, e.g. themeDir(PACKS, "com.x") gives
     * <filesDir>/packs/com.x.
     */
    public static File themeDir(String kind, String packageName) {
        return new File(new File(App.getContext().getFilesDir(), kind), packageName);
    }

    /**
     * File.list returns null when the folder is missing or unreadable, which becomes an empty
     * array; sorting keeps the lists in alphabetical order.
     */
    private static String[] folders(String kind) {
        String[] names = new File(App.getContext().getFilesDir(), kind).list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("theme_config", Context.MODE_PRIVATE);
    }

    /**
     * Rebuilds, then calls notifyThemesUpdated, and only then hands this registry to done, so done
     * sees the new lists.
     */
    public synchronized void reloadThemes(ConfigCallback done) {
        loadThemes();
        notifyThemesUpdated();
        if (done != null) {
            done.notifyChanged(this);
        }
    }

    public synchronized void loadThemes() {
        Context context = App.getContext();
        cache.clear();
        localThemes.clear();
        // The app's own theme always goes in first, because the fallback below takes index 0.
        localThemes.add(new AppTheme(context));
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // The own package is skipped because it was added above; other packages only count
            // when findApkTheme finds the theme_name resource.
            AppTheme apkTheme = context.getPackageName().equals(info.packageName) ? null : findApkTheme(info.packageName);
            if (apkTheme != null) {
                localThemes.add(apkTheme);
            }
        }
        remoteThemes.clear();
        for (String packageName : folders(PACKS)) {
            // Each folder is loaded through ExternalTheme.load; null results are left out.
            ThemeItem pack = findDownloadedTheme(packageName);
            if (pack != null) {
                remoteThemes.add(pack);
            }
        }
        customThemes.clear();
        for (String packageName : folders(CUSTOM_THEMES)) {
            CustomTheme custom = ExternalTheme.load(new CustomTheme(themeDir(CUSTOM_THEMES, packageName)));
            if (custom != null) {
                customThemes.add(custom);
            }
        }
        // The stored package defaults to the app's own. findTheme also searches the assets, so the
        // applied theme need not be in any of the three lists.
        currentTheme = findTheme(prefs().getString("current_theme", context.getPackageName()));
        // When the stored package no longer resolves, for example because its pack folder is gone,
        // the app theme is used and the preference is left as it is.
        if (currentTheme == null) {
            currentTheme = localThemes.get(0);
        }
        theme = currentTheme;
    }

    public ThemeItem getCurrentTheme(Context context) {
        return currentTheme;
    }

    public boolean isCurrentTheme(String packageName) {
        return packageName.equals(currentTheme.packageName);
    }

    public synchronized void applyTheme(ThemeItem item) {
        // Does not check that item is in a list. The package goes to the preferences with apply(),
        // which writes asynchronously, and the next loadThemes restores the theme through
        // findTheme.
        currentTheme = theme = item;
        prefs().edit().putString("current_theme", item.packageName).apply();
    }

    public void apply(ThemeItem item) {
        applyTheme(item);
    }

    public int getThemeColor(String key, int defaultColor) {
        return currentTheme.getColor(key, defaultColor);
    }

    public int getColor(String key, int defaultColor) {
        return getThemeColor(key, defaultColor);
    }

    public CustomTheme save(CustomTheme custom) {
        // Replaces a DIY theme with the same package, or removes nothing when there is none, and
        // appends the new one, so a replaced theme moves to the end of the list.
        customThemes.remove(findCustomTheme(custom.packageName));
        customThemes.add(custom);
        unsaved.add(custom);
        return custom;
    }

    /**
     * Each failed write is logged, yet the queue is still cleared, so a later flush does not try
     * that theme again.
     */
    public void flush() {
        for (CustomTheme custom : unsaved) {
            try {
                custom.write();
            } catch (IOException e) {
                Log.w("ThemeConfig", "custom theme not written: " + custom.packageName, e);
            }
        }
        unsaved.clear();
    }

    public boolean hasTheme(String packageName) {
        return findTheme(packageName) != null;
    }

    /**
     * Order: cache, installed package, pack folder, DIY list, asset zip. For example "com.a" that
     * is not installed and has no files/packs/com.a or DIY entry ends in an attempt to open assets
     * themes/com.a.zip. Misses are not cached, so a missing package repeats every lookup.
     */
    public ThemeItem findTheme(String packageName) {
        ThemeItem found = cache.get(packageName);
        if (found == null) {
            found = findApkTheme(packageName);
        }
        if (found == null) {
            found = findDownloadedTheme(packageName);
        }
        if (found == null) {
            found = findCustomTheme(packageName);
        }
        if (found == null) {
            found = findAssetTheme(packageName);
        }
        if (found != null) {
            cache.put(packageName, found);
        }
        return found;
    }

    public AppTheme findApkTheme(String packageName) {
        Context context = App.getContext();
        // The app's own package always resolves to the plain AppTheme.
        if (context.getPackageName().equals(packageName)) {
            return new AppTheme(context);
        }
        try {
            // createPackageContext throws NameNotFoundException for a package that is not
            // installed, which gives null; an installed package without the theme_name string also
            // gives null.
            Context themeContext = context.createPackageContext(packageName, 0);
            if (themeContext.getResources().getIdentifier("theme_name", "string", packageName) != 0) {
                return new ApkTheme(themeContext);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public AppTheme findInstalledTheme(String packageName) {
        return findApkTheme(packageName);
    }

    public PackTheme findDownloadedTheme(String packageName) {
        return ExternalTheme.load(new PackTheme(themeDir(PACKS, packageName)));
    }

    public ExternalTheme findExternalTheme(String packageName) {
        return findDownloadedTheme(packageName);
    }

    public CustomTheme findCustomTheme(String packageName) {
        // Scans only the in-memory list, not the disk. The cast holds because the shown code adds
        // only CustomTheme objects to customThemes.
        for (ThemeItem custom : customThemes) {
            if (custom.packageName.equals(packageName)) {
                return (CustomTheme) custom;
            }
        }
        return null;
    }

    public ExternalTheme findAssetTheme(String packageName) {
        Context context = App.getContext();
        // Unpacked asset themes go to <cacheDir>/asset_themes/<package>.
        File dir = new File(new File(context.getCacheDir(), "asset_themes"), packageName);
        // The asset is opened first, so a missing zip returns null even when an unpacked folder
        // exists; an existing folder is reused without unpacking again.
        try (InputStream in = context.getAssets().open("themes/" + packageName + ".zip")) {
            if (!dir.exists()) {
                ExternalTheme.unpack(in, dir);
            }
        } catch (IOException e) {
            return null;
        }
        return ExternalTheme.load(new ExternalTheme(dir));
    }

    public List<OnlineTheme> getOnlineThemes() {
        return onlineThemes;
    }
}
