package ui.panel;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeConfig;

/** Step that reads the registry's themes again, on the thread it runs on. */
public final class ReloadThemesStep implements WorkMan.Step<Void, Void> {
    public static final ReloadThemesStep INSTANCE = new ReloadThemesStep();

    @Override
    public Void run(Void input) {
        ThemeConfig.ThemeConfigHolder.INSTANCE.loadThemes();
        return null;
    }
}
