package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's cool fonts and the current one, kept in the shared preferences "cool_fonts": the
 * fonts as JSON under "fonts", the current font's name under "current".
 */
public final class CoolFontManager {
    private static final CoolFontManager INSTANCE = new CoolFontManager();
    private static final Gson GSON = new Gson();

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("cool_fonts", Context.MODE_PRIVATE);
    }

    /** The user's fonts besides the current one, which the board shows on its own. */
    public List<ZalleRioResouce> getLocalCoolFonts() {
        List<ZalleRioResouce> fonts = storedFonts();
        fonts.remove(findIn(fonts, prefs().getString("current", "")));
        return fonts;
    }

    private static List<ZalleRioResouce> storedFonts() {
        ZalleRioResouce[] fonts = GSON.fromJson(prefs().getString("fonts", "[]"), ZalleRioResouce[].class);
        return new ArrayList<>(Arrays.asList(fonts));
    }

    public ZalleRioResouce findZalleRio(String name) {
        if (name.isEmpty()) {
            name = prefs().getString("current", "");
        }
        return findIn(storedFonts(), name);
    }

    public void selectZalleRio(ZalleRioResouce font) {
        List<ZalleRioResouce> fonts = storedFonts();
        if (findIn(fonts, font.mName) == null) {
            fonts.add(font);
        }
        prefs().edit().putString("fonts", GSON.toJson(fonts)).putString("current", font.mName).apply();
    }

    private static ZalleRioResouce findIn(List<ZalleRioResouce> fonts, String name) {
        for (ZalleRioResouce font : fonts) {
            if (name.equals(font.mName)) {
                return font;
            }
        }
        return null;
    }
}
