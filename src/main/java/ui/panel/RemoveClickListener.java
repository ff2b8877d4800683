/*
 * Deletes one clipboard entry when its row's delete control is tapped. The entry is found in the
 * panel's list by indexOf, which uses equals. It is dropped from that list and passed to the
 * clipboard manager's remove. The adapter is then told which row went and which rows moved, the
 * empty view is refreshed, and the click is logged.
 */
package ui.panel;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ClipBoardItem;

/** Deletes the row's entry, at its index in the current list, from the board and the clipboard history. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final ClipBoardItem item;

    public RemoveClickListener(ClipboardPanel.ClipboardAdapter adapter, ClipBoardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel panel = adapter.getPanel();
        int position = panel.items.indexOf(item);
        // An item no longer in the list, as after a second quick tap, gives -1, so nothing is
        // removed, notified or logged.
        if (position < 0) {
            return;
        }
        panel.items.remove(position);
        panel.clipboardManager.remove(item);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up by one. Removing index 2 of 5 leaves 4 items, so a
        // range of 4 - 2 = 2 rows starting at index 2 is rebound.
        adapter.notifyItemRangeChanged(position, panel.items.size() - position);
        panel.updateEmptyView();
        EventLogger.logEvent("copy_paste_tip", "delete", "click", null, null);
    }
}
