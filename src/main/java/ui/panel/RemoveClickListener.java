package ui.panel;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ClipBoardItem;

/** Deletes the entry at the position of its bind from the board and from the clipboard history. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final int position;

    public RemoveClickListener(ClipboardPanel.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel panel = adapter.getPanel();
        if (position < 0 || position >= panel.items.size()) {
            return;
        }
        ClipBoardItem item = (ClipBoardItem) panel.items.remove(position);
        panel.clipboardManager.remove(item);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, panel.items.size() - position);
        panel.updateEmptyView();
        EventLogger.logEvent("copy_paste_tip", "delete", "click", null, null);
    }
}
