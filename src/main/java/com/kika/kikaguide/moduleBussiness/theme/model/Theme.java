package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A theme as the backend lists it; passed between screens as a Serializable. */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String description;
    public String preview;
    public String previewCompress;
    public String download_url;
}
