/*
 * A user-made theme that starts as a copy of another theme's colours, in a new directory, and is
 * saved by write as a theme.json file in that directory. The second constructor names the
 * directory "custom." plus the current time in milliseconds, under the custom themes folder. It
 * reuses that directory name as both the id and the package name.
 */
package bf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import af.ThemeConfig;
import af.ThemeItem;
import ef.ExternalTheme;

/** A DIY theme, kept in the app's files (custom_themes/<package>/theme.json) once saved. */
public class CustomTheme extends ExternalTheme {
    public String sound = "default";
    public ButtonEffect buttonEffect;
    public boolean isSaved;

    public static class ButtonEffect {
        public int type;
        public int id;
    }

    public CustomTheme(File dir) {
        super(dir);
    }

    public CustomTheme(String name, ThemeItem base) {
        this(ThemeConfig.themeDir(ThemeConfig.CUSTOM_THEMES, "custom." + System.currentTimeMillis()));
        this.name = name;
        // The id and package name both become the directory's name, for example
        // "custom.1700000000000", so they match the theme's folder on disk.
        packageName = id = dir.getName();
        colors.putAll(base.colors);
    }

    public void write() throws IOException {
        HashMap<String, Object> colorsJson = new HashMap<>();
        for (Map.Entry<String, Integer> color : colors.entrySet()) {
            // Each colour is written as eight upper-case hex digits, alpha first; for example,
            // opaque red 0xFFFF0000 gives "#FFFF0000". %X prints an int's two's-complement bits,
            // so negative ARGB values still give eight digits.
            colorsJson.put(color.getKey(), String.format("#%08X", color.getValue()));
        }
        HashMap<String, Object> json = new HashMap<>();
        json.put("name", name);
        json.put("packageName", packageName);
        json.put("colors", colorsJson);
        // A new theme's directory need not exist yet, and FileOutputStream would throw if the
        // folder were missing.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "theme.json"))) {
            out.write(new JSONObject(json).toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
