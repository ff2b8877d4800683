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

    public List<ZalleRioResouce> getLocalCoolFonts() {
        ZalleRioResouce[] fonts = GSON.fromJson(prefs().getString("fonts", "[]"), ZalleRioResouce[].class);
        return new ArrayList<>(Arrays.asList(fonts));
    }

    public ZalleRioResouce findZalleRio(String name) {
        if (name.isEmpty()) {
            name = prefs().getString("current", "");
        }
        return findIn(getLocalCoolFonts(), name);
    }

    public void selectZalleRio(ZalleRioResouce font) {
        List<ZalleRioResouce> fonts = getLocalCoolFonts();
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
