package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** What a swipe does to a row of the list: its swipe view slides; clearView shuts it again. */
public class ItemTouchCallbackHelper {
    public void clearView(RecyclerView.ViewHolder holder) {
        ((ItemTouchHelper.SwipeViewHolder) holder).getSwipeView().setTranslationX(0f);
    }
}
