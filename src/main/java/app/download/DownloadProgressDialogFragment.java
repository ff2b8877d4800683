/*
 * Shows a dialog that follows a download: createBinding binds the layout's views, and setupViews
 * watches the view model's result, progress and loading-state LiveData. setupViews also wires an
 * action button that reports "apply_theme" back to the caller and closes the dialog, and it puts a
 * native ad in the ad container. The view model comes from viewModelLazy and is resolved on the
 * first getViewModel call. setupViews and resetViews both read the binding made by createBinding,
 * so they need it to have run first. resetViews puts the views back to a zero-percent start and
 * sets a RetryClickListener on the blocking view.
 */
package app.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sm.ViewUtils;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import gb.AdManager;

import base.BaseDialogFragment;
import base.BindingDialogFragment;

import rb.ViewModelObserverAdapter;
import rb.ProgressObserverAdapter;
import rb.StateObserverAdapter;

import databinding.FragmentDownloadProgressBinding;

import fe.RetryClickListener;

import wc.ClickDebounceListener;

public final class DownloadProgressDialogFragment extends BindingDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Built with DownloadViewModelStoreProducer and DownloadViewModelFactoryProducer bound to this
     * fragment. The view model is only created when getValue is first called through getViewModel.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class), new DownloadViewModelStoreProducer(this), new DownloadViewModelFactoryProducer(this));

    public static final class Companion {
    }

    public final DownloadProgressViewModel getViewModel() {
        return (DownloadProgressViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup. The binding casts the root to LinearLayout, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        // holds the id of the view being looked up, for the error message if it is missing
        int id = R.id.adContainer;
        // Each lookup sets id just before it runs, so when a view is missing, id names the first
        // one not found. For example, if tvAction is absent, id is R.id.tvAction and the lookups
        // after it are never tried.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivDownloadComplete);
            if (ivDownloadComplete != null) {
                id = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                if (loadingBar != null) {
                    id = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
                    if (pbDownloadPercent != null) {
                        id = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                        if (tvAction != null) {
                            id = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDownloadPercent);
                            if (tvDownloadPercent != null) {
                                id = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(view, R.id.viewBlocking);
                                if (viewBlocking != null) {
                                    return new FragmentDownloadProgressBinding((LinearLayout) view, adContainer, ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction, tvDownloadPercent, viewBlocking);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name turns the numeric id into a
        // readable name for the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void setupViews() {
        // All three observers are tied to the view lifecycle owner, so they stop getting updates
        // once the dialog's view is destroyed.
        getViewModel().downloadResult.observe(getViewLifecycleOwner(), new ViewModelObserverAdapter(this, 8));
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new ProgressObserverAdapter(this, 7));
        getViewModel().loadingState.observe(getViewLifecycleOwner(), new StateObserverAdapter(this, 8));
        AppCompatTextView appCompatTextView = ((FragmentDownloadProgressBinding) binding).tvAction;
        final class ApplyThemeClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                BaseDialogFragment dialogFragment = DownloadProgressDialogFragment.this;
                Companion companion = DownloadProgressDialogFragment.Companion;
                // The caller gets a bundle under the request key "request_code_download" whose
                // "result_code_result" entry is "apply_theme". The result is set before dismiss is
                // called.
                FragmentKt.setFragmentResult(dialogFragment, "request_code_download", BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));
                dialogFragment.dismiss();
                return Unit.INSTANCE;
            }

            public ApplyThemeClickAction() {
                super(1);
            }
        }
        // ClickDebounceListener wraps the action, so clicks reach the result path through it
        // rather than directly.
        appCompatTextView.setOnClickListener(new ClickDebounceListener(new ApplyThemeClickAction()));
        FrameLayout frameLayout = ((FragmentDownloadProgressBinding) binding).adContainer;
        FragmentActivity requireActivity = requireActivity();
        AdManager adManager = AdManager.INSTANCE;
        // Shows a native ad for placement "native5" in adContainer, then asks the shared AdManager
        // to load for the same placement.
        adManager.showNativeAd(frameLayout, "native5", null, requireActivity);
        adManager.loadNativeAd(requireActivity, "native5", null);
    }

    @Override
    public final void resetViews() {
        // Restores the starting state: the completion icon and action button are hidden, the
        // loading bar is shown, and the percent bar and text are shown at zero.
        AppCompatImageView appCompatImageView = ((FragmentDownloadProgressBinding) binding).ivDownloadComplete;
        ViewUtils.hide(appCompatImageView);
        ProgressBar progressBar = ((FragmentDownloadProgressBinding) binding).loadingBar;
        ViewUtils.show(progressBar);
        AppCompatTextView appCompatTextView = ((FragmentDownloadProgressBinding) binding).tvAction;
        ViewUtils.hide(appCompatTextView);
        ((FragmentDownloadProgressBinding) binding).pbDownloadPercent.setProgress(0);
        ((FragmentDownloadProgressBinding) binding).tvDownloadPercent.setText("0%");
        ProgressBar percentBar = ((FragmentDownloadProgressBinding) binding).pbDownloadPercent;
        ViewUtils.show(percentBar);
        AppCompatTextView percentText = ((FragmentDownloadProgressBinding) binding).tvDownloadPercent;
        ViewUtils.show(percentText);
        ((FragmentDownloadProgressBinding) binding).viewBlocking.setOnClickListener(new RetryClickListener(this, 7));
    }
}
