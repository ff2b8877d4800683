/*
 * Supplies pages to a ViewPager. Each page is inflated from detail_item, gets a label and a
 * screenshot according to which PagePosition check its position passes, and is then added to the
 * container. The page's root view is itself the key object returned from instantiateItem, so
 * isViewFromObject compares by identity and destroyItem removes that same view. The page count is
 * a fixed constant and does not depend on any data.
 */
package app.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import kotlin.jvm.internal.Intrinsics;

import pager.PagePosition;

public final class DetailPagerAdapter extends PagerAdapter {
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // missingId holds the id being looked up at each step, so the exception at the end names
        // the first view that was not found.
        int missingId = R.id.previewIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.previewIV);
        if (imageView != null) {
            missingId = R.id.titleTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleTV);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                // Branches are tried in order: a position that passes the WhatsApp check never
                // reaches the Telegram check, and a position that passes neither gets the general
                // label and screenshot.
                if (PagePosition.isWhatsApp(i)) {
                    textView.setText(R.string.whatsapp);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    // From here on i no longer holds the position; it is reused to carry the
                    // chosen drawable id to setImageResource.
                    i = R.drawable.keyboard_preview_screenshot_wa;
                } else if (PagePosition.isTelegram(i)) {
                    textView.setText(R.string.telegram);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    i = R.drawable.keyboard_preview_screenshot_tg;
                } else {
                    textView.setText(R.string.all);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    i = R.drawable.keyboard_preview_screenshot;
                }
                imageView.setImageResource(i);
                // The page is attached to the container here because PagerAdapter expects
                // instantiateItem to add the view itself and return its key.
                viewGroup.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                return linearLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getCount() {
        return 300;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        viewGroup.removeView((View) obj);
    }
}
