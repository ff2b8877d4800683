/*
 * Builds RequestCall objects for the backend's JSON endpoints and for plain file downloads, all
 * through one shared Api instance. Each JSON call joins the base URL with a path, URI-encoding any
 * query value, and carries a Gson Type so the response can be parsed into a ResultData of the
 * right model. The base URL is read when a call is built: the value from setBaseUrl if one is set,
 * else the backend_base_url string resource. RequestCallback sends server and network failures
 * into onError(Error, String), which by default falls through to the no-argument onError.
 */
package com.bralerix.request;

import android.net.Uri;

import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.model.HomeTab;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.google.gson.reflect.TypeToken;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rm.RequestCall;
import rm.RequestInfo;

/** The app's client of its backend. The backend's address is one setting: see setBaseUrl. */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    /**
     * volatile so a URL set on one thread is seen by calls built on another; null means the string
     * resource is used.
     */
    private static volatile String baseUrl;
    private final Api api = new Api();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        // The field is read once into a local, so the null check and the return see the same value
        // even if setBaseUrl runs in between.
        String url = baseUrl;
        return url != null ? url : App.getContext().getString(R.string.backend_base_url);
    }

    public Api getApi() {
        return api;
    }

    public Api getService() {
        return api;
    }

    public static final class Api {
        public RequestCall<ResultData<ZalleRioEntity>> fetchCoolFonts(String page) {
            // Uri.encode escapes the value so spaces or & cannot break the query; e.g. page "a b"
            // gives "coolfonts?page=a%20b".
            return get("coolfonts?page=" + Uri.encode(page), new TypeToken<ResultData<ZalleRioEntity>>() {}.getType());
        }

        public RequestCall<ResultData<ThemeList>> getThemeList(String category) {
            return get("themes?category=" + Uri.encode(category), new TypeToken<ResultData<ThemeList>>() {}.getType());
        }

        public RequestCall<ResultData<List<HomeTab>>> getHomeTabs() {
            // The anonymous TypeToken subclass keeps the full generic type
            // ResultData<List<HomeTab>>, which a class literal would lose to erasure.
            return get("home/tabs", new TypeToken<ResultData<List<HomeTab>>>() {}.getType());
        }

        public RequestCall<ResultData<List<PageItem>>> getTabPage(String requestApiKey) {
            return get("home/page?key=" + Uri.encode(requestApiKey), new TypeToken<ResultData<List<PageItem>>>() {}.getType());
        }

        public RequestCall<ResultData<Theme>> getThemeDetail(String key) {
            return get("theme?key=" + Uri.encode(key), new TypeToken<ResultData<Theme>>() {}.getType());
        }

        public RequestCall<ResultData<List<Wallpaper>>> getWallpaperList() {
            return get("wallpapers", new TypeToken<ResultData<List<Wallpaper>>>() {}.getType());
        }

        public RequestCall<File> download(String url, File target, Progress progress) {
            // The URL is used as given, without the base URL, with no parse type, the target file
            // and the Progress callback.
            return new RequestCall<>(url, null, target, progress);
        }

        private static <T> RequestCall<T> get(String path, Type type) {
            // The path is appended directly, so the base URL must end in a slash or the path fuses
            // into its last segment.
            return new RequestCall<>(getBaseUrl() + path, type, null, null);
        }
    }

    public interface Progress {
        void onProgress(int percent);
    }

    public enum Error { SERVER, NETWORK, PARSE }

    /**
     * Failure hooks form a chain: onServerError and onNetworkFailure call onError(Error, String),
     * which calls onError(); overriding one level cuts off the levels below it unless the override
     * calls super.
     */
    public abstract static class RequestCallback {
        public abstract void onSuccess(RequestInfo request, Object result);

        public void onServerError(RequestInfo request, String errorMessage) {
            onError(Error.SERVER, errorMessage);
        }

        public void onNetworkFailure(IOException e) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null on.
            onError(Error.NETWORK, String.valueOf(e.getMessage()));
        }

        public void onError(Error error, String message) {
            onError();
        }

        public void onError() {
        }
    }

    public abstract static class Callback extends RequestCallback {
    }
}
