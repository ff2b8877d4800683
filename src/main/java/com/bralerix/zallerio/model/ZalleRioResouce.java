package com.bralerix.zallerio.model;

/** One cool font: its name and a preview of text in it. */
public class ZalleRioResouce {
    public String mName;
    public String mPreview;
}
