/*
 * Fills the theme detail screen from the observed Theme with type 6: its name, its description
 * (hidden when blank), an icon and a promotion image. A null theme changes nothing.
 */
package ui.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ActivityThemeDetailBinding;
import kotlin.text.StringsKt;

public final class ThemeObserver implements Observer {
    public final int type;
    public final Object owner;

    public ThemeObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 6: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.owner;
                Theme theme = (Theme) obj;
                if (theme == null) {
                    break;
                }
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                binding.nameTV.setText(theme.name);
                binding.descTV.setText(theme.description);
                // Null, empty or whitespace-only text such as "  " hides the description view.
                boolean hasDescription = theme.description != null && !StringsKt.isBlank(theme.description);
                binding.descTV.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
                // The smaller compressed preview is used when present, otherwise the full one.
                String thumb = theme.previewCompress != null ? theme.previewCompress : theme.preview;
                Glide.with(activity).load(thumb).into(binding.iconIV);
                // The thumb is shown while the full preview loads. Glide.with(activity) ties both
                // loads to the activity's lifecycle.
                Glide.with(activity).load(theme.preview).thumbnail(Glide.with(activity).load(thumb)).into(binding.promotionIV);
                break;
            }
            default:
                break;
        }
    }
}
