/*
 * Draws the current theme's keyboard preview into a tiny bitmap and shows that bitmap in an image
 * view, so the preview appears as a soft blur. The private constructor leaves the static helper as
 * the class's only use.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import af.ThemeConfig;

public final class ImageEffects {
    private ImageEffects() {
    }

    public static void applyBlur(FragmentActivity activity, AppCompatImageView target) {
        Drawable preview = ThemeConfig.ThemeConfigHolder.INSTANCE.getCurrentTheme(activity).getPreviewDrawable("keyboard_preview");
        // At 12 by 8 pixels only coarse colour survives; when the view draws it larger, each pixel
        // covers a wide patch.
        Bitmap small = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        preview.setBounds(0, 0, small.getWidth(), small.getHeight());
        preview.draw(new Canvas(small));
        BitmapDrawable blurred = new BitmapDrawable(activity.getResources(), small);
        // Filtering blends neighbouring pixels when scaled, so the patches fade into each other
        // instead of showing as blocks.
        blurred.setFilterBitmap(true);
        target.setImageDrawable(blurred);
    }
}
