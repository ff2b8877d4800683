/*
 * Shows the stored clipboard entries in a vertical, swipeable list, with a label that appears when
 * there are none. The constructor copies every entry from ClipboardManager2 into items, sorts them
 * by ClipBoardItem's natural order and binds the inner adapter. The adapter reads that same list
 * on every bind and count. Each row gets its own listeners for copying, pinning, removing and
 * sharing, and those listeners edit items and notify the adapter directly. So items, adapter and
 * layoutManager are state shared between this panel and its listeners, and updateEmptyView must
 * run after items changes for the label to follow.
 */
package ui.panel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import anim.ViewAnimRunnable;
import base.ViewHolderBase;
import clipboard.ClipboardManager2;
import display.DimenUtils;
import message.EventMessage;
import share.ShareClickListener;
import swipe.ItemTouchCallbackHelper;
import swipe.ItemTouchHelper;
import swipe.ItemTouchScrollListener;
import af.ThemeConfig;

public final class ClipboardPanel extends ViewHolderBase implements View.OnClickListener {
    /**
     * ClipBoardItem entries in display order; the adapter, updateEmptyView and the row listeners
     * all read and change this one instance, so every change must be followed by an adapter
     * notification.
     */
    public ArrayList items;
    public ClipboardManager2 clipboardManager;
    public ClipboardAdapter adapter;
    public AppCompatTextView emptyView;
    public LinearLayoutManager layoutManager;
    public Context context;

    /**
     * Holds no data of its own; getItemCount and onBindViewHolder read the enclosing panel's items
     * each time, so they always reflect the panel's current list.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {
        /**
         * 返回所属的剪切板面板
         */
        public ClipboardPanel getPanel() {
            // Row listeners receive only the adapter, so this is their way back to the panel's
            // items, manager, adapter and layout manager.
            return ClipboardPanel.this;
        }

        @NonNull
        @Override
        public ClipboardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the
            // row, while the parent's layout params still apply.
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.setting_clipboard_item, parent, false);
            return new ClipboardItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            ClipboardItemHolder itemHolder = (ClipboardItemHolder) holder;
            // Looks the entry up by adapter position in the panel's current list, guarding against
            // a position at or beyond its size.
            ClipBoardItem item = items != null && position < items.size() ? ((ArrayList<ClipBoardItem>) items).get(position) : null;
            // A null content is shown and passed on as an empty string, so the text view and the
            // copy and share listeners never receive null.
            String content = item.getContent() == null ? "" : item.getContent();
            itemHolder.textView.setText(content);
            // Listeners are created anew on every bind because holders are recycled; each one
            // captures this bind's entry and text, so a recycled row never acts on a previous
            // entry.
            itemHolder.textView.setOnClickListener(new ContentClickListener(this, content));
            itemHolder.textView.post(new ViewAnimRunnable(itemHolder, 4));
            itemHolder.topView.setOnClickListener(new PinClickListener(this, item));
            itemHolder.removeView.setOnClickListener(new RemoveClickListener(this, item));
            itemHolder.shareView.setOnClickListener(new ShareClickListener(this, content, 1));
            // Pinned rows show the pin marker, a gray background and the split line between
            // buttons; the else branch resets all three so a recycled holder does not keep a
            // previous pinned row's look.
            if (item.isTop()) {
                itemHolder.iV_top.setVisibility(View.VISIBLE);
                itemHolder.mViewRoot.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                itemHolder.splitView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.iV_top.setVisibility(View.GONE);
                itemHolder.mViewRoot.setBackground(null);
                itemHolder.splitView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Row holder for the swipe helper: the root view is what slides, the text is the content, and
     * the escape width bounds the swipe.
     */
    public static final class ClipboardItemHolder extends RecyclerView.ViewHolder implements ItemTouchHelper.SwipeViewHolder {
        public final View mViewRoot;
        public final TextView textView;  // 文本内容
        public View topView;
        public View shareView;
        public View removeView;
        public View slideView;
        public View iV_top;
        public View splitView;

        public ClipboardItemHolder(View itemView) {
            super(itemView);
            mViewRoot = itemView.findViewById(R.id.rl_clipboard_item);
            textView = itemView.findViewById(R.id.tv1);
            topView = itemView.findViewById(R.id.button_top);  // 置顶视图
            shareView = itemView.findViewById(R.id.button_share);  // 分享视图
            removeView = itemView.findViewById(R.id.button_remove);  // 删除视图
            slideView = itemView.findViewById(R.id.slide);
            iV_top = itemView.findViewById(R.id.iv_clipboard_item_top);
            splitView = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public View getSwipeView() {
            return mViewRoot;
        }

        @Override
        public View getContentView() {
            return textView;
        }

        @Override
        public float getSwipeEscapeWidth() {
            // Recomputed on each call from the row's own context with the value 144.
            return DimenUtils.dp2px(itemView.getContext(), 144f);
        }
    }

    public ClipboardPanel(Context context, View view) {
        super(view);

        this.context = context;

        clipboardManager = ClipboardManager2.getInstance();

        // rootView is inherited from ViewHolderBase; it must contain both the list and the empty
        // label ids, since both results are dereferenced below.
        final RecyclerView recyclerView = rootView.findViewById(R.id.coverflow);

        emptyView = rootView.findViewById(R.id.tv_clipboard_empty);
        // Colors the empty label with the theme color looked up under colorSuggested.
        final int suggestionColor = ThemeConfig.ThemeConfigHolder.INSTANCE.getThemeColor("colorSuggested", 0);
        emptyView.setTextColor(suggestionColor);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);

        // The helper is attached to this list by hand: the identity check below skips everything
        // if it is already on this list.
        ItemTouchCallbackHelper itemTouchCallbackHelper = new ItemTouchCallbackHelper();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallbackHelper);
        // 将触摸辅助类绑定到列表
        RecyclerView attachedView = itemTouchHelper.recyclerView;
        if (attachedView != recyclerView) {
            // When the helper was on another list, its decoration and its touch and child-attach
            // listeners come off that list, its recover animations are cleared and its velocity
            // tracker is recycled and dropped.
            if (attachedView != null) {
                // 解除与旧列表的绑定
                attachedView.removeItemDecoration(itemTouchHelper);
                itemTouchHelper.recyclerView.removeOnItemTouchListener(itemTouchHelper.onItemTouchListener);
                itemTouchHelper.recyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper);
                int size = itemTouchHelper.recoverAnimations.size();
                while (--size >= 0) {
                    ItemTouchHelper.RecoverAnimation animation =
                            itemTouchHelper.recoverAnimations.get(0);
                    itemTouchHelper.callback.clearView(animation.viewHolder);
                }
                itemTouchHelper.recoverAnimations.clear();
                VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.velocityTracker = null;
                }
            }
            // The swipe escape velocities come from dimension resources and the touch slop from
            // the platform view configuration; then the helper is registered as decoration, touch
            // listener, child-attach listener and scroll listener.
            itemTouchHelper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            itemTouchHelper.swipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.maxSwipeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            itemTouchHelper.touchSlop = ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();
            itemTouchHelper.recyclerView.addItemDecoration(itemTouchHelper);
            itemTouchHelper.recyclerView.addOnItemTouchListener(itemTouchHelper.onItemTouchListener);
            itemTouchHelper.recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper);
            itemTouchHelper.recyclerView.addOnScrollListener(new ItemTouchScrollListener(itemTouchHelper));
        }
        // Set after the attach block and applied whether or not that block ran.
        itemTouchHelper.touchMode = 2;

        // 初始获取所有剪切板条目
        items = new ArrayList(clipboardManager.getAll());
        // Requires ClipBoardItem to be Comparable, or the sort throws ClassCastException;
        // PinClickListener re-sorts into this same order when unpinning.
        Collections.sort(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs after items is loaded so the label reflects the entries; an empty manager leaves it
        // visible.
        updateEmptyView();
    }

    /**
     * 更新空视图显示状态
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            // Does not observe the list; callers must invoke it after each change to items.
            emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only clicks on a tv1 view with a non-empty tag do anything: the tag text is posted on the
     * default EventBus as an EventMessage with code 17. Other ids, and a missing context, are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();

        if (id == R.id.tv1) {
            // Assumes the tag is a String or null; any other tag type throws ClassCastException.
            String message = (String) v.getTag();
            if (TextUtils.isEmpty(message)) {
                return;
            }

            EventMessage um = new EventMessage(17, message);
            EventBus.getDefault().post(um);
        }
    }
}
