package loader;

import com.kika.modulesystem.workman.WorkMan;

import ui.panel.ThemeListHolder;

/** After the registry's themes were read again in the background: rebuilds the theme board's lists. */
public final class ThemeLoadCallback implements WorkMan.Callback<Void> {
    private final ThemeListHolder holder;

    public ThemeLoadCallback(ThemeListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Void result) {
        holder.refreshThemes();
    }
}
