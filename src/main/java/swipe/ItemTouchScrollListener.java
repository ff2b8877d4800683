package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Shuts the open row when the user scrolls the list. */
public final class ItemTouchScrollListener extends RecyclerView.OnScrollListener {
    private final ItemTouchHelper helper;

    public ItemTouchScrollListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            helper.close();
        }
    }
}
