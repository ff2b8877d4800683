/*
 * View binding for the DIY theme save screen. inflate() builds the layout without a parent, and
 * the constructor finds each view by id and stores it in a public final field. An id missing from
 * the layout leaves its field null instead of failing. The nested preview is exposed as a
 * ViewBinding whose root is the view found under themePreview.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** Binding of layout activity_diy_theme_save. */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {
    private final View rootView;
    public final View ivDiyThemeSaveClose;
    public final View bgAdView;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final View themePreviewLayout;
    public final ViewBinding themePreview;
    public final View fabKeyboardPreviewSwitch;
    public final FrameLayout adContainer;
    public final ProgressBar loadingIV;

    private ActivityDiyThemeSaveBinding(View root) {
        rootView = root;
        ivDiyThemeSaveClose = root.findViewById(R.id.iv_diy_theme_save_close);
        bgAdView = root.findViewById(R.id.bgAdView);
        tvAdUnlock = root.findViewById(R.id.tvAdUnlock);
        tvDiyThemeSaveApply = root.findViewById(R.id.tv_diy_theme_save_apply);
        themePreviewLayout = root.findViewById(R.id.theme_preview_layout);
        View preview = root.findViewById(R.id.themePreview);
        // The lambda captures the view found once, so every getRoot call returns that same view,
        // or null if the id was absent.
        themePreview = () -> preview;
        fabKeyboardPreviewSwitch = root.findViewById(R.id.fabKeyboardPreviewSwitch);
        adContainer = root.findViewById(R.id.adContainer);
        loadingIV = root.findViewById(R.id.loadingIV);
    }

    public static ActivityDiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are ignored until the caller attaches
        // it, e.g. through setContentView.
        return new ActivityDiyThemeSaveBinding(inflater.inflate(R.layout.activity_diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
