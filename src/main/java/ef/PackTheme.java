package ef;

import java.io.File;

/** A theme pack downloaded from the server and unpacked into the app's files (packs/<package>). */
public class PackTheme extends ExternalTheme {
    public PackTheme(File dir) {
        super(dir);
    }
}
