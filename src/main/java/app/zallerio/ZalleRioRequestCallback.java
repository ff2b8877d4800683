/*
 * Handles the reply to the panel's font request. On error it shows a network error toast, and on
 * success it appends fetched fonts to the owner's popular list. Fetched fonts whose preview
 * matches a local font or the current font are dropped first. Entries are then added until the
 * popular items reach 11, with a more action after that, and the adapter is told to redraw.
 */
package app.zallerio;

import android.text.TextUtils;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import common.CoolFontManager;

import rm.RequestInfo;

import keyboard.ToastUtils;

public final class ZalleRioRequestCallback extends RequestManager.Callback {
    public final ZalleRioPanel owner;

    public ZalleRioRequestCallback(ZalleRioPanel zalleRioPanel) {
        this.owner = zalleRioPanel;
    }

    @Override
    public final void onError() {
        ToastUtils.showToast(R.string.connection_error_network);
    }

    @Override
    public final void onSuccess(RequestInfo requestInfo, Object obj) {
        // Expects the reply to be a ResultData whose data is a ZalleRioEntity. A null entity
        // leaves the list unchanged.
        ZalleRioEntity zalleRioEntity = (ZalleRioEntity) ((ResultData) obj).data;
        if (zalleRioEntity != null) {
            ZalleRioPanel zalleRioPanel = this.owner;
            List<ZalleRioResouce> list = zalleRioEntity.getList();
            // Nothing changes if the panel has no adapter yet or the fetched list is null or
            // empty.
            if (zalleRioPanel.popularAdapter != null && list != null && !list.isEmpty()) {
                List<Item> items = zalleRioPanel.popularAdapter.items;
                List<ZalleRioResouce> localFonts = CoolFontManager.getInstance().getLocalCoolFonts();
                ZalleRioResouce currentFont = CoolFontManager.getInstance().findZalleRio("");
                if (currentFont != null) {
                    // The current font joins the comparison set, so a fetched copy of it is
                    // dropped too.
                    localFonts.add(currentFont);
                }
                // leave out fonts whose preview is already among the local ones
                ListIterator<ZalleRioResouce> listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    ZalleRioResouce next = listIterator.next();
                    // Fonts with an empty preview are never removed here.
                    if (!TextUtils.isEmpty(next.mPreview)) {
                        for (ZalleRioResouce localFont : localFonts) {
                            if (next.mPreview.equals(localFont.mPreview)) {
                                listIterator.remove();
                                break;
                            }
                        }
                    }
                }
                for (ZalleRioResouce zalleRioResouce : list) {
                    // If items holds only the action item that createView put there, at most 10
                    // fetched fonts fit. For example, 15 fetched fonts leave 10 added and 5
                    // skipped.
                    if (items.size() >= 11) {
                        break;
                    }
                    items.add(new ZalleRioItem(zalleRioResouce));
                }
                // With 11 items, the more action goes on as the twelfth entry.
                if (items.size() >= 11) {
                    items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
                }
                zalleRioPanel.popularAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
