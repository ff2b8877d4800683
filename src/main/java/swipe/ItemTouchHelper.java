/*
 * On ACTION_DOWN the touch listener takes the row under the finger and closes any other open row.
 * It starts claiming the gesture once horizontal movement passes the slop and beats the vertical.
 * After that, onTouchEvent drags the row's swipe view, kept between -width and 0. On lift,
 * velocity and distance settle it open or shut through recover. open is the row left open;
 * scrolling, a touch elsewhere or its detachment shuts it.
 */
package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe to reveal: a row swiped to the left stays open over the buttons behind it (up to the
 * row's escape width); a fling or a swipe past half that width opens it, anything less shuts it.
 * One row is open at a time: touching another row shuts it. The list attaches this helper itself:
 * it sets recyclerView, the thresholds, and adds it as decoration, onItemTouchListener and
 * child-attach listener.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public interface SwipeViewHolder {
        View getSwipeView();

        View getContentView();

        /**
         * The farthest the swipe view moves left, in pixels. Half of it is where an open row
         * settles open without a fling.
         */
        float getSwipeEscapeWidth();
    }

    public static final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;

        RecoverAnimation(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    public final ItemTouchCallbackHelper callback;
    public RecyclerView recyclerView;
    /**
     * Each settle stays listed until its animation's end action removes it.
     */
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public VelocityTracker velocityTracker;
    /**
     * Pixels per second, compared with the velocity computed over 1000 ms.
     */
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int touchSlop;
    public int touchMode;

    /**
     * The row touched by the current gesture, or null if the touch wasn't on a swipeable row.
     */
    private RecyclerView.ViewHolder selected;
    private RecyclerView.ViewHolder open;
    private float downX;
    private float downY;
    /**
     * The translation at the touch, so dragging an already open row continues from its open
     * position.
     */
    private float startX;
    private boolean swiping;

    public final RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                selected = holder instanceof SwipeViewHolder ? holder : null;
                // Touching the open row again keeps it. Touching another row or empty space shuts
                // it.
                if (open != selected) {
                    close();
                }
                swiping = false;
                downX = e.getX();
                downY = e.getY();
                startX = selected == null ? 0f : ((SwipeViewHolder) selected).getSwipeView().getTranslationX();
                if (velocityTracker != null) {
                    // Returns the previous gesture's tracker to the pool before taking a new one.
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null && !swiping) {
                float dx = e.getX() - downX;
                // With a slop of 8, dx 12 and dy 5 start a swipe, but dx 12 and dy 15 don't, and
                // the list scrolls instead.
                swiping = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY);
                if (swiping) {
                    // Stops parents such as a pager from taking the horizontal gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // Returning true sends the rest of the gesture to onTouchEvent instead of the row.
            return swiping;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only reached after interception returned true, so selected is a SwipeViewHolder and
            // the tracker exists.
            velocityTracker.addMovement(e);
            SwipeViewHolder row = (SwipeViewHolder) selected;
            float width = row.getSwipeEscapeWidth();
            // With width 200 and startX 0, a drag of -150 gives -150, -300 gives -200 and +50
            // gives 0. From an open row (startX -200), a drag of +60 gives -140.
            float x = Math.max(-width, Math.min(0f, startX + e.getX() - downX));
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                row.getSwipeView().setTranslationX(x);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Velocity in pixels per second, capped at maxSwipeVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
                float velocity = velocityTracker.getXVelocity();
                // With an escape velocity of 1000 and width 200: -1500 opens; +1500 shuts even at
                // x -190; 0 at x -120 opens because -120 < -100.
                boolean opens = velocity < -swipeEscapeVelocity || (velocity <= swipeEscapeVelocity && x < -width / 2);
                recover(selected, opens ? -width : 0f);
                open = opens ? selected : null;
                swiping = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public ItemTouchHelper(ItemTouchCallbackHelper callback) {
        this.callback = callback;
    }

    public void close() {
        if (open != null) {
            recover(open, 0f);
            open = null;
        }
    }

    /**
     * Animates to toX from wherever the view is now, so a settle can start partway through a drag.
     */
    private void recover(RecyclerView.ViewHolder holder, float toX) {
        RecoverAnimation animation = new RecoverAnimation(holder);
        recoverAnimations.add(animation);
        ((SwipeViewHolder) holder).getSwipeView().animate().translationX(toX)
                .withEndAction(() -> recoverAnimations.remove(animation));
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // recyclerView must be set before any row detaches, or this throws.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == open) {
            // Resets the translation at once, so the recycled holder doesn't come back open on
            // another item.
            callback.clearView(holder);
            open = null;
        }
    }
}
