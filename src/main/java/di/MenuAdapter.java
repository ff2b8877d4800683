/*
 * Shows settings rows in a RecyclerView using the platform one-line list item. setItems copies the
 * rows and rebinds everything. onBindViewHolder puts each title into text1, and a tap passes that
 * row's SettingItem to onItemClick when one is set.
 */
package di;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The settings menu's rows: one title each; a tap hands the row to onItemClick. */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.RowHolder> {
    /**
     * A Kotlin function type; a Java caller must return Unit.INSTANCE from its implementation.
     */
    public Function1<? super SettingItem, Unit> onItemClick;
    private final List<SettingItem> items = new ArrayList<>();

    public void setItems(List<SettingItem> rows) {
        // The rows are copied, so later changes to the caller's list only show after another
        // setItems call.
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SettingItem item = items.get(position);
        holder.title.setText(item.title);
        // The listener is read at tap time, so setting it after binding still works, and while it
        // is null taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
