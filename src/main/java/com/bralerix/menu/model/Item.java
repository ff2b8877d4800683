package com.bralerix.menu.model;

/** A row of the keyboard's menu boards (themes, cool fonts). */
public interface Item {
}
