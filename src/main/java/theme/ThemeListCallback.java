/*
 * Handles the result of the theme-list request that ThemeListFragment.loadThemes starts. On
 * success it checks that the fragment is still attached, switches the EmptyLayout to content,
 * filters the returned themes, turns the rest into thumbnail items and replaces the adapter's
 * items. Every failure path ends in ThemeListFragment.showError, which shows the empty view with a
 * message. All view state lives on the fragment, and this callback reads and writes it directly.
 */
package theme;

import af.ThemeConfig;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import dj.PackageHelper;

import java.io.IOException;
import java.util.ArrayList;

import li.ThemeListAdapter;

import core.AppContextProvider;

import rm.RequestInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeListCallback extends RequestManager.RequestCallback {

    @Override
    public void onSuccess(RequestInfo request, Object result) {
        // Returns without touching any view when the fragment has no activity, the activity is
        // finishing, or the fragment is detached or not added.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity != null && activity.isFinishing()) {
                return;
            }

            if (!this.fragment.isDetached() && this.fragment.isAdded()) {
                ThemeList list = null;
                // The payload is read from request.result, not from the result argument. A null
                // request or null result leaves list null and takes the error path below.
                if (request != null && request.result != null) {
                    ResultData data = (ResultData) request.result;
                    list = (ThemeList) data.data;
                }

                // A missing list or missing themeList shows the empty-data message. An empty but
                // non-null themeList continues, shows content and clears the adapter.
                if (list == null || list.themeList == null) {
                    ThemeListFragment errorFragment = this.fragment;
                    String message = errorFragment.getString(R.string.empty_data);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.empty_data)");
                    ThemeListFragment.showError(errorFragment, message);
                    return;
                }

                ThemeListFragment fragment = this.fragment;
                if (!fragment.isDetached() && fragment.isAdded()) {
                    EmptyLayout emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.showContent(true);
                    }

                    emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.showEmpty(false);
                    }

                    emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.showLoading(false);
                    }

                    ArrayList themeThumbs = new ArrayList();
                    int size = list.themeList.size();

                    // Drops installed themes and those hasTheme() reports, only while more than 8 remain.
                    for (int index = 0; index < size; ++index) {
                        Theme theme = list.themeList.get(index);
                        if (size > 8 && (PackageHelper.isInstalled(AppContextProvider.getInstance().getContext(), theme.pkg_name)
                                || ThemeConfig.ThemeConfigHolder.INSTANCE.hasTheme(theme.pkg_name))) {
                            // This removes from the response list itself. Stepping index back
                            // means the next theme, now at the same index, is not skipped, and
                            // shrinking size keeps the more-than-8 test tracking what remains.
                            // Example: with 10 themes where the first two are installed, both are
                            // dropped, size falls to 8, and the other eight are all kept.
                            list.themeList.remove(index);
                            --size;
                            --index;
                        } else {
                            String url = theme.preview;
                            // The compressed preview URL is preferred when it is non-empty.
                            if (!TextUtils.isEmpty((CharSequence) theme.previewCompress)) {
                                url = theme.previewCompress;
                            }
                            SingleCategoryThemeThumb themeThumb;
                            // Because removals step index back, index equals the theme's position
                            // among the kept themes. The last flag therefore runs true, false,
                            // true and so on, starting with the first kept theme.
                            themeThumb = new SingleCategoryThemeThumb(url, "GET",
                                    theme.pkg_name, theme.download_url, theme.key,
                                    theme.name, index % 2 == 0);
                            themeThumbs.add(themeThumb);
                        }
                    }

                    ThemeListAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        return;
                    }

                    // The adapter's items are replaced wholesale and notifyDataSetChanged redraws
                    // them. With a null adapter the result is dropped.
                    adapter.items.clear();
                    adapter.items.addAll(themeThumbs);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onError(RequestManager.Error error, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // No attachment check is made here. showError itself does nothing once the fragment is
        // detached or not added.
        ThemeListFragment.showError(this.fragment, message);
    }

    @Override
    public void onServerError(RequestInfo request, String errorMessage) {
        // A fixed literal message is shown; the server's errorMessage is not used.
        ThemeListFragment.showError(this.fragment, "Server Error!");
    }

    @Override
    public void onNetworkFailure(IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity != null && activity.isFinishing()) {
                return;
            }

            // A context is also required here, since getString resolves through it.
            if (!this.fragment.isDetached() && this.fragment.isAdded() && this.fragment.getContext() != null) {
                ThemeListFragment fragment = this.fragment;
                String message = fragment.getString(R.string.server_error_text);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.server_error_text)");
                ThemeListFragment.showError(fragment, message);
            }
        }

    }

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    public final ThemeListFragment fragment;
}
