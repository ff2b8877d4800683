/*
 * Keeps the offered language tags, taken from a string-array resource, and the enabled subset,
 * stored in preferences. load must run before getEnabled or setEnabled, because both use the
 * fields it sets.
 */
package h0;

import android.content.Context;
import android.content.SharedPreferences;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The keyboard's languages (language tags) and which of them are on. */
public final class LanguageManager {
    public static final LanguageManager instance = new LanguageManager();
    private static final String PREFS = "keyboard_languages";
    private static final String ENABLED = "enabled";

    public List<String> languages;
    private SharedPreferences prefs;

    public void load(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        languages = Collections.unmodifiableList(Arrays.asList(context.getResources().getStringArray(R.array.keyboard_languages)));
    }

    public Set<String> getEnabled() {
        // With nothing stored, the first offered language counts as the only enabled one. The copy
        // is needed because a set returned by getStringSet must not be modified.
        return new HashSet<>(prefs.getStringSet(ENABLED, Collections.singleton(languages.get(0))));
    }

    public void setEnabled(String language, boolean on) {
        Set<String> enabled = getEnabled();
        if (on) {
            enabled.add(language);
        } else {
            enabled.remove(language);
        }
        // Writes a fresh set object, so the stored value is replaced, not changed in place.
        prefs.edit().putStringSet(ENABLED, enabled).apply();
    }
}
