/*
 * Reads a theme that is kept as plain files in a folder. unpack flattens a zip stream into the
 * folder, load parses its theme.json into the theme's name, id and color map, and
 * getPreviewDrawable serves a picture by key from a PNG there. load reads only what is already on
 * disk, so a theme that arrives as a zip needs unpack first; copy moves the bytes for both.
 */
package ef;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import af.ThemeItem;

/**
 * A theme unpacked into a folder: theme.json ({"name", "packageName", "colors": {key: "#RRGGBB"}})
 * and one PNG per picture, named by its key (keyboard_preview.png).
 */
public class ExternalTheme extends ThemeItem {
    public final File dir;

    public ExternalTheme(File dir) {
        this.dir = dir;
    }

    /**
     * Fills the given theme in place and returns that same object, so a subclass such as PackTheme
     * keeps its type. Any read, parse or color error returns null, but fields set before the
     * failure stay set.
     */
    public static <T extends ExternalTheme> T load(T theme) {
        try (InputStream in = new FileInputStream(new File(theme.dir, "theme.json"))) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            copy(in, text);
            JSONObject json = new JSONObject(text.toString("UTF-8"));
            theme.name = json.getString("name");
            theme.packageName = theme.id = json.getString("packageName");
            JSONObject colors = json.getJSONObject("colors");
            for (Iterator<String> keys = colors.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Color.parseColor throws IllegalArgumentException for a color string it can't
                // read, which is why that exception is caught below: one bad entry fails the whole
                // load.
                theme.colors.put(key, Color.parseColor(colors.getString(key)));
            }
            return theme;
        } catch (IOException | JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    public static void unpack(InputStream zipStream, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(zipStream)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // Only the last segment of each entry name is kept. Entries in subfolders land
                    // flat in dir, and a later entry with the same file name overwrites an earlier
                    // one.
                    try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                        // ZipInputStream.read returns -1 at the end of the current entry, so copy
                        // writes just this entry.
                        copy(zip, out);
                    }
                }
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    public Drawable loadPreviewDrawable(String key) {
        return getPreviewDrawable(key);
    }

    @Override
    public Drawable getPreviewDrawable(String key) {
        File file = new File(dir, key + ".png");
        return file.exists() ? Drawable.createFromPath(file.getPath()) : super.getPreviewDrawable(key);
    }
}
