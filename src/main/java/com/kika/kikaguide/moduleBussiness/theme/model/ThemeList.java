package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** The backend's theme list. */
public class ThemeList {
    public List<Theme> themeList;
}
