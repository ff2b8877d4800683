/*
 * Wraps a theme's sound name in a config whose volume is set later.
 */
package lg;

/** Makes the keyboard's key-sound settings for a theme's sound. */
public final class SoundConfigFactory {
    private SoundConfigFactory() {
    }

    public static final class SoundConfig {
        public final String name;
        /**
         * Stays 0 until setVolume is called.
         */
        public int volume;

        SoundConfig(String name) {
            this.name = name;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    public static SoundConfig create(String sound) {
        // An empty name gives null instead of a config.
        return sound.isEmpty() ? null : new SoundConfig(sound);
    }
}
