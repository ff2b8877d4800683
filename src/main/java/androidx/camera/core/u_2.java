package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

import af.ThemeConfig;

/** The app's own step (under a shrunk name): reads the registry's themes again, on the thread it runs on. */
public final class u_2 implements WorkMan.Step<Void, Void> {
    public static final u_2 m = new u_2();

    @Override
    public Void run(Void input) {
        ThemeConfig.InstanceHolder.INSTANCE.loadThemes();
        return null;
    }
}
