/*
 * Builds a font panel that holds a horizontal "popular" list and a horizontal "my fonts" list,
 * then starts a network request. Its ZalleRioRequestCallback later adds the fetched fonts to the
 * popular list through popularAdapter. The popular list starts with only its action item. The
 * my-fonts list is built once from CoolFontManager: an add action, the font from findZalleRio if
 * there is one, local fonts up to a cap, and a more action once the cap is reached.
 */
package app.zallerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;

import common.CoolFontManager;

import panel.BasePanel;

import af.ThemeConfig;

public final class ZalleRioPanel extends BasePanel {
    private static final String MY_CFG = "nomal";
    private static final String POPULAR_CFG = "popular";
    public Context context;
    public RecyclerView myFontsList;
    /**
     * Kept as a field because ZalleRioRequestCallback reads it and adds items after the request
     * returns. It stays null until createView runs.
     */
    public PopularZalleRioAdapter popularAdapter;
    public RecyclerView popularList;

    @Override
    public final View createView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        this.popularList = (RecyclerView) inflate.findViewById(R.id.rvPopular);
        this.myFontsList = (RecyclerView) inflate.findViewById(R.id.rvMyZalleRio);
        ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
        String themeName = themeConfig.theme.name;
        // Only the theme named "Wind" recolours the two section titles, using its colorSuggested
        // value with 0 as the fallback.
        if ("Wind".equals(themeName)) {
            TextView textView = (TextView) inflate.findViewById(R.id.tvPopular);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tvMyZalleRio);
            int color = themeConfig.getColor("colorSuggested", 0);
            textView.setTextColor(color);
            textView2.setTextColor(color);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, POPULAR_CFG));
        this.popularAdapter = new PopularZalleRioAdapter(arrayList);
        this.popularList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.popularList.setAdapter(this.popularAdapter);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, MY_CFG));
        ZalleRioResouce currentFont = CoolFontManager.getInstance().findZalleRio("");
        if (currentFont != null) {
            arrayList2.add(new ZalleRioItem(currentFont));
        }
        for (ZalleRioResouce zalleRioResouce : CoolFontManager.getInstance().getLocalCoolFonts()) {
            // Stops once the list holds 11 entries. For example, the add item, a current font and
            // 9 local fonts make 11, so any further local fonts are left out.
            if (arrayList2.size() >= 11) {
                break;
            }
            arrayList2.add(new ZalleRioItem(zalleRioResouce));
        }
        // The more item is added whenever the list reached 11, giving 12 entries, even when no
        // local fonts were left over.
        if (arrayList2.size() >= 11) {
            arrayList2.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, MY_CFG));
        }
        MyZalleRioAdapter myZalleRioAdapter = new MyZalleRioAdapter(arrayList2);
        this.myFontsList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.myFontsList.setAdapter(myZalleRioAdapter);
        RequestManager.getInstance().getApi().fetchCoolFonts("1").enqueue(new ZalleRioRequestCallback(this));
        // Clickable, so the panel consumes touches on itself. Not focusable, so it does not take
        // focus.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
