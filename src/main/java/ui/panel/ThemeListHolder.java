/*
 * Fills the keyboard's theme menu with three horizontal lists: customized themes, the user's
 * themes and an online list. Each list is an adapter over a list field here, so a rebuild edits
 * that field in place and notifies its adapter. The online list receives only a store action item,
 * once, in the constructor. refreshThemes rebuilds the other two lists from ThemeConfig's current
 * collections. It runs right away at construction and again on each theme change reported to
 * onThemesUpdated once this holder is registered with ThemeConfig.
 */
package ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.ArrayList;
import java.util.List;

import af.ThemeConfig;
import af.ThemeItem;
import theme.ThemeObservable;
import cf.OnlineTheme;
import com.bralerix.event.app.EventLogger;
import base.ViewHolderBase;
import loader.ThemeLoadCallback;
import themelist.ThemeAdapter;
import fe.OpenDiyClickListener;
import fe.OpenHomeClickListener;
import fe.OpenStoreOrShowPreview;

public final class ThemeListHolder extends ViewHolderBase implements ThemeObservable.ThemeChangeListener {
    /**
     * Raw lists that mix ActionItem and KeyboardThemeItem entries; the adapters receive these
     * instances, so the lists are edited in place and never replaced.
     */
    public final ArrayList customThemes = new ArrayList();
    public final ArrayList myThemes = new ArrayList();
    public final ArrayList onlineThemes = new ArrayList();
    public Context context;
    public LatinIME latinIme;
    public String currentSource;
    public CustomizedThemesAdapter customizedAdapter;
    public MyThemesAdapter myThemesAdapter;
    public OnlineThemesAdapter onlineAdapter;
    /**
     * Built once and reused for the add entry at the head of my themes on every rebuild.
     */
    public final OpenHomeClickListener addClickListener;


    /**
     * currentSource is compared as the argument of equals, so a null source never matches the skip
     * rule and the event is logged with it.
     */
    public static void sendClickEvent(final ThemeListHolder holder, final String itemName) {
        boolean isRecommendThemeClick = "toolbar".equals(holder.currentSource) && "theme_recom".equals(itemName);
        if (isRecommendThemeClick) {
            return;
        }
        EventLogger.logAction(holder.currentSource, itemName, "click", null);
    }

    public ThemeListHolder(final Context context, View view, LatinIME latinIme) {
        super(view);
        this.context = context;
        this.latinIme = latinIme;
        final int suggestionColor = ThemeConfig.ThemeConfigHolder.INSTANCE.getThemeColor("colorSuggested", 0);

        TextView customTV = view.findViewById(R.id.customThemeTV);
        TextView myTV = view.findViewById(R.id.myThemeTV);
        TextView onlineTV = view.findViewById(R.id.onlineThemeTV);
        myTV.setTextColor(suggestionColor);
        customTV.setTextColor(suggestionColor);
        onlineTV.setTextColor(suggestionColor);

        // The store item is added to onlineThemes here, before its adapter exists, and
        // refreshThemes never touches that list.
        this.addClickListener = new OpenHomeClickListener(this, 4);
        final OpenStoreOrShowPreview onlineExtendClickListener = new OpenStoreOrShowPreview(this, 2);
        final ActionItem onlineExExtendItem = new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, onlineExtendClickListener);
        onlineThemes.add(onlineExExtendItem);

        RecyclerView customizedRV = view.findViewById(R.id.customizedThemesRV);
        customizedAdapter = new CustomizedThemesAdapter(this, this.customThemes, this.latinIme);
        setupList(customizedRV, customizedAdapter);

        RecyclerView myThemesRV = view.findViewById(R.id.myThemesRV);
        myThemesAdapter = new MyThemesAdapter(this, myThemes, this.latinIme);
        setupList(myThemesRV, myThemesAdapter);

        RecyclerView onlineThemesRV = view.findViewById(R.id.onlineThemesRV);
        onlineAdapter = new OnlineThemesAdapter(this, onlineThemes, latinIme);
        setupList(onlineThemesRV, onlineAdapter);

        // 在后台线程加载，在主线程回调
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), ReloadThemesStep.INSTANCE).submit(WorkMode.UI(), new ThemeLoadCallback(this));

        // Does not wait for the background step above, so the lists first show whatever
        // ThemeConfig already holds.
        refreshThemes();

        ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
        // Registering before reloadThemes means any change notification caused by that reload
        // reaches onThemesUpdated.
        themeConfig.addThemeChangeListener(this);
        themeConfig.reloadThemes(null);
    }

    public void refreshThemes() {
        ThemeConfig themeConfig = ThemeConfig.ThemeConfigHolder.INSTANCE;
        ArrayList customThs = themeConfig.customThemes;
        // Cleared and refilled on every call; the first entry is always the customize action item.
        customThemes.clear();
        final OpenDiyClickListener customExtendClickListener = new OpenDiyClickListener(this, 10);
        final ActionItem customExExtendItem = new ActionItem(R.color.accent_color, true, R.drawable.ic_customize, customExtendClickListener);
        customThemes.add(customExExtendItem);
        int count = 0;
        final int MY_THEMES_CUSTOMIZED_EXPAND_MAX_COUNT = 10;
        for (ThemeItem item : (ArrayList<ThemeItem>) customThs) {
            // At most 10 custom themes are added; the loop keeps running but adds nothing more.
            // When the count reaches 10, which also happens with exactly 10, a trailing more item
            // is appended. For example, 12 custom themes give 1 + 10 + 1 = 12 entries, while 3
            // give 4.
            if (count < MY_THEMES_CUSTOMIZED_EXPAND_MAX_COUNT) {
                customThemes.add(new KeyboardThemeItem(item));
                count++;
            }
        }
        if (count >= MY_THEMES_CUSTOMIZED_EXPAND_MAX_COUNT) {
            // 添加扩展
            final OpenHomeClickListener tmpClickListener = new OpenHomeClickListener(this, 4);
            final ActionItem extendActionItem = new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more, tmpClickListener);
            customThemes.add(extendActionItem);
        }
        customizedAdapter.notifyDataSetChanged();

        ThemeConfig conf = ThemeConfig.ThemeConfigHolder.INSTANCE;
        ArrayList localThemes = conf.localThemes;
        ArrayList remoteThemes = conf.remoteThemes;
        // The double cast below assumes getOnlineThemes returns an ArrayList whose elements are
        // ThemeItem instances; otherwise a ClassCastException is thrown at the cast or in the
        // loop.
        List<OnlineTheme> onlineThemesList = conf.getOnlineThemes();

        myThemes.clear();
        // The add entry, using the shared addClickListener, always comes first.
        final ActionItem newThemeAction = new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add, addClickListener);
        myThemes.add(newThemeAction);
        // 我的主题 Adapter 最多显示 MY_THEMES_EXPAND_MAX_COUNT 个主题
        int myThemesCount = 0;
        // One cap of 10 is shared by local, remote and then online themes, so earlier sources
        // crowd out later ones. For example, 4 local, 3 remote and 5 online themes give all 7
        // local and remote themes, 3 online ones and the more item with listener code 7: 12
        // entries.
        final int MY_THEMES_EXPAND_MAX_COUNT = 10;
        // 先添加本地主题
        for (ThemeItem item : (ArrayList<ThemeItem>) localThemes) {
            if (myThemesCount < MY_THEMES_EXPAND_MAX_COUNT) {
                myThemes.add(new KeyboardThemeItem(item));
                myThemesCount++;
            }
        }
        // 再添加远程主题
        for (ThemeItem item : (ArrayList<ThemeItem>) remoteThemes) {
            if (myThemesCount < MY_THEMES_EXPAND_MAX_COUNT) {
                myThemes.add(new KeyboardThemeItem(item));
                myThemesCount++;
            }
        }
        // 再添加在线主题
        for (ThemeItem item : (ArrayList<ThemeItem>) (ArrayList) onlineThemesList) {
            if (myThemesCount < MY_THEMES_EXPAND_MAX_COUNT) {
                myThemes.add(new KeyboardThemeItem(item));
                myThemesCount++;
            }
        }
        if (myThemesCount >= MY_THEMES_EXPAND_MAX_COUNT) {
            // 添加扩展
            final OpenHomeClickListener tmpClickListener = new OpenHomeClickListener(this, 7);
            final ActionItem extendActionItem = new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more, tmpClickListener);
            myThemes.add(extendActionItem);
        }
        myThemesAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the customized and my-theme lists; the online list is left as built in the
     * constructor.
     */
    @Override
    public void onThemesUpdated() {
        refreshThemes();
    }

    /**
     * Horizontal and not reversed; each call adds a new ThemeScrollListener, so calling it twice
     * on one list attaches two.
     */
    public void setupList(final RecyclerView rcv, final ThemeAdapter adapter) {
        rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rcv.setAdapter(adapter);
        rcv.addOnScrollListener(new ThemeScrollListener());
    }

}
