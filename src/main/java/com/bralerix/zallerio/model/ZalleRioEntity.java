/*
 * Wraps the backend's cool-font list; getList returns the field unchanged, null if unset.
 */
package com.bralerix.zallerio.model;

import java.util.List;

/** The backend's cool-font list. */
public class ZalleRioEntity {
    public List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
