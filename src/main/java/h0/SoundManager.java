package h0;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

import lg.SoundConfigFactory;

/** The keyboard's key sound, kept in the preferences "key_sound" (name, volume) where the keyboard reads it. */
public final class SoundManager {
    public static final String PREFS = "key_sound";
    private static final SoundManager INSTANCE = new SoundManager();

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void setSound(SoundConfigFactory.SoundConfig sound) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (sound != null) {
            editor.putString("name", sound.name).putInt("volume", sound.volume);
        }
        editor.apply();
    }
}
