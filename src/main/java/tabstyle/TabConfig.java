package tabstyle;

import android.graphics.Color;

import kotlin.Pair;

/** The home tab strip's style; each pair is (unselected, selected). */
public final class TabConfig {
    public static final Pair<Float, Float> floatRange = new Pair<>(1f, 1.15f);

    private TabConfig() {
    }

    public static Pair<Integer, Integer> getTabColors() {
        return new Pair<>(0xFFB8BCE0, Color.WHITE);
    }
}
