/*
 * Observes live data for the screen picked by type: for type 5 it hands the emitted list of
 * setting items to the AppSettingsActivity adapter; every other type is ignored.
 */
package com.bralerix.ui.settings;

import androidx.lifecycle.Observer;

import java.util.List;

import di.SettingItem;

/** Observer shared by several screens; type picks the branch, owner is that branch's screen. */
public final class SettingItemsObserver implements Observer {
    public final int type;
    public final Object owner;

    public SettingItemsObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 5:
                ((AppSettingsActivity) this.owner).adapter.setItems((List<SettingItem>) obj);
                break;
            default:
                break;
        }
    }
}
