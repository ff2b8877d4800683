/*
 * Handles a tap on a row's pin button. It edits the panel's shared items list and the entry,
 * persists the change through the panel's ClipboardManager2, and sends the adapter targeted move
 * and range notifications. Pinning is capped at five pinned entries, counted across the whole list
 * before anything changes. On every branch, AppContextProvider is refreshed and a pin click is
 * logged, even when nothing changed.
 */
package ui.panel;

import android.view.View;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import core.AppContextProvider;
import keyboard.ToastUtils;

/**
 * Toggles the pinned state of the entry bound to the row. Because the list may have changed since
 * the bind, the entry's index is looked up in the current list at the click.
 */
public final class PinClickListener implements View.OnClickListener {
    /**
     * Reaches the panel through getPanel; captured at bind time together with the entry.
     */
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final ClipBoardItem item;

    public PinClickListener(ClipboardPanel.ClipboardAdapter adapter, ClipBoardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipboardAdapter adapter = this.adapter;
        ClipBoardItem item = this.item;
        // Uses ClipBoardItem equality; it gives -1 when the entry has since left the list, and -1
        // skips both edit branches.
        int position = adapter.getPanel().items.indexOf(item);
        if (item.isTop()) {
            // 取消置顶
            ClipboardPanel panel = adapter.getPanel();
            if (position >= 0) {
                ArrayList listItems = panel.items;
                if (listItems != null && position < listItems.size()) {
                    ClipBoardItem item1 = (ClipBoardItem) panel.items.get(position);
                    if (item1 != null && item1.isValid()
                            && panel.clipboardManager != null) {
                        // After the new timestamp, the sort places the unpinned entry wherever the
                        // natural order puts it, and its new index is found afterwards to build
                        // the notifications.
                        item1.setTimestamp(System.currentTimeMillis());
                        item1.setTop(false);
                        Collections.sort(panel.items);
                        panel.clipboardManager.update(item1);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                int index = panel.items.indexOf(item1);
                                if (index >= 0) {
                                    // Moving up, for example from 4 to 1, sends notifyItemMoved(4,
                                    // 1) and then rebinds 4 rows starting at 1, covering every
                                    // shifted row. Moving down from 0 to 3 sends moved(0, 3) and
                                    // rebinds 4 rows from 0. The same index rebinds only that row.
                                    if (position > index) {
                                        panel.adapter.notifyItemMoved(position, index);
                                        panel.adapter.notifyItemRangeChanged(index, position - index + 1);
                                    } else if (position == index) {
                                        panel.adapter.notifyItemRangeChanged(index, 1);
                                    } else {
                                        panel.adapter.notifyItemMoved(position, index);
                                        panel.adapter.notifyItemRangeChanged(position, index - position + 1);
                                    }
                                }
                            } else {
                                // A single-entry list gets a full refresh instead of move
                                // notifications.
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            // 置顶
            ClipboardPanel panel = adapter.getPanel();
            // The limit is checked before the position, so when five entries are pinned, even a
            // tap on an entry no longer in the list shows the toast.
            boolean reachTopItemMaxLimit = false;
            if (panel.items != null && !panel.items.isEmpty()) {
                int topCount = 0;
                for (ClipBoardItem tmpItem :
                        (ArrayList<ClipBoardItem>) panel.items) {
                    // Null slots are skipped and do not count toward the limit.
                    if (tmpItem == null) {
                        continue;
                    }
                    if (tmpItem.isTop()) {
                        topCount++;
                    }
                }
                // Five or more pinned entries block pinning; for example, with five pinned, the
                // next pin attempt only shows the toast.
                reachTopItemMaxLimit = topCount >= 5;
            }
            if (reachTopItemMaxLimit) {
                ToastUtils.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0) {
                ArrayList items = panel.items;
                if (items != null && position < items.size()) {
                    ClipBoardItem item2 = (ClipBoardItem) panel.items.get(position);
                    if (item2 != null && item2.isValid() && panel.clipboardManager != null) {
                        item2.setTimestamp(System.currentTimeMillis());
                        item2.setTop(true);
                        // Pinning moves the entry straight to index 0 instead of sorting. For
                        // example, pinning row 3 of six sends moved(3, 0), rebinds all six rows
                        // and scrolls to the top so the pinned row is visible.
                        panel.items.remove(position);
                        panel.items.add(0, item2);
                        panel.clipboardManager.update(item2);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                panel.adapter.notifyItemMoved(position, 0);
                                panel.adapter.notifyItemRangeChanged(0, panel.items.size());
                                if (panel.layoutManager != null) {
                                    panel.layoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        // Runs on every click, including the toast case and the case where the entry was not
        // found.
        AppContextProvider.getInstance().refresh();
        EventLogger.logEvent("copy_paste_tip", "pin", "click", null, null);
    }
}
