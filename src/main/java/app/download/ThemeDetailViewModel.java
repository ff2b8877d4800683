/*
 * Holds the detail screen's state: the theme's package, source and download URL, plus LiveData the
 * screen writes and observes. bindTheme takes a loaded theme and recomputes the state.
 * refreshDownloadState works out a DownloadState from the theme registry and the download tracker.
 * trackTryout logs the try-out event with the theme's details.
 */
package app.download;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.event.app.EventLogger;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import af.ThemeConfig;
import aj.DownloadTracker;
import kotlin.text.StringsKt;
import sm.ViewUtils;

/**
 * The theme detail screen's state. The screen writes the mutable LiveData and observes the same
 * objects under their observed names (ownerLiveData is downloadingLiveData, and so on).
 */
public final class ThemeDetailViewModel extends ViewModel {
    public String downloadUrl;
    /**
     * These start empty rather than null, because the isBlank checks here and in the loader need a
     * non-null value.
     */
    public String source = "";
    public String themePackageName = "";
    public boolean forVip;

    public final MutableLiveData<Boolean> initLiveData = new MutableLiveData<>();
    public final MutableLiveData<Theme> themeLiveData = new MutableLiveData<>();
    public final MutableLiveData<DownloadState> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showTipLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    /**
     * Aliases of the same objects, so an observer of ownerLiveData sees every value written to
     * downloadingLiveData, and likewise for the other three.
     */
    public final LiveData<Boolean> ownerLiveData = downloadingLiveData;
    public final LiveData<Integer> settingsLiveData = progressLiveData;
    public final LiveData<Boolean> adLiveData = showTipLiveData;
    public final LiveData<Boolean> bannerLiveData = errorLiveData;

    /**
     * A null theme still clears initLiveData and is posted, but keeps the earlier downloadUrl.
     * LiveData.setValue must run on the main thread.
     */
    public void bindTheme(Theme theme) {
        if (theme != null) {
            downloadUrl = theme.download_url;
        }
        initLiveData.setValue(Boolean.FALSE);
        themeLiveData.setValue(theme);
        refreshDownloadState();
    }

    public void refreshDownloadState() {
        // With no package known, nothing is posted and the previous state stays, such as LOADING
        // set by the loader.
        if (StringsKt.isBlank(themePackageName)) {
            return;
        }
        ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
        DownloadState state;
        // An installed theme package beats a downloaded pack, and both beat a running download.
        // For example, if the screen set downloadingLiveData to true and the tracker then dropped
        // the package, the state is DOWNLOADED when the pack folder loads and FAILED when it does
        // not.
        if (config.findInstalledTheme(themePackageName) != null) {
            state = DownloadState.INSTALLED;
        } else if (config.findDownloadedTheme(themePackageName) != null) {
            state = DownloadState.DOWNLOADED;
        } else if (DownloadTracker.getInstance().isDownloading(themePackageName)) {
            state = DownloadState.DOWNLOADING;
        } else if (Boolean.TRUE.equals(downloadingLiveData.getValue())) {
            state = DownloadState.FAILED;
        } else {
            state = DownloadState.NOT_DOWNLOADED;
        }
        stateLiveData.setValue(state);
    }

    /**
     * A missing theme or name is logged as "", and setupMode as "true" or "false".
     */
    public void trackTryout(Context context, String from, boolean setupMode) {
        EventLogger.Extra extra = ViewUtils.createEventExtra(context);
        Theme theme = themeLiveData.getValue();
        extra.put("name", theme != null && theme.name != null ? theme.name : "");
        extra.put("key", themePackageName);
        extra.put("source", source);
        extra.put("from", from);
        extra.put("setup", String.valueOf(setupMode));
        ViewUtils.logEvent("theme_detail_page", "tryout", extra);
    }
}
