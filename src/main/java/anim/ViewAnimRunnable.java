package anim;

import swipe.ItemTouchHelper;

/** Runs a view's animation step; type 4: a clipboard row, bound again, slides back shut over its buttons. */
public final class ViewAnimRunnable implements Runnable {
    public final Object owner;
    public final int type;

    public ViewAnimRunnable(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 4:
                ((ItemTouchHelper.SwipeViewHolder) owner).getSwipeView().animate().translationX(0f);
                break;
            default:
                break;
        }
    }
}
