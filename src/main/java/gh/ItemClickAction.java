/*
 * Handles only type 2. owner is a theme page view holder and item is the page item it shows; the
 * click passes that item to the holder's onClick callback. Other types do nothing.
 */
package gh;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import wi.ThemePageViewHolder;

/** Click dispatcher over a holder and its item; type picks the case. */
public final class ItemClickAction implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public ItemClickAction(Object owner, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 2:
                ((ThemePageViewHolder) this.owner).onClick.invoke((ThemePageItem) this.item);
                break;
            default:
                break;
        }
    }
}
