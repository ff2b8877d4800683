/*
 * Keeps a history of copied texts. The constructor loads the list from JSON in shared preferences
 * and registers the instance as a clipboard listener. Each new clip goes to the front, and every
 * change is written back by save. start must run before getInstance returns anything; App.onCreate
 * calls it.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.model.app.ClipBoardItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The clipboard history: every text the phone's clipboard receives while the app runs, newest
 * first, kept in the shared preferences "clipboard_history" across restarts.
 */
public final class ClipboardManager2 implements ClipboardManager.OnPrimaryClipChangedListener {
    private static ClipboardManager2 instance;

    private final ClipboardManager clipboard;
    private final SharedPreferences prefs;
    private final List<ClipBoardItem> items;

    private ClipboardManager2(Context context) {
        prefs = context.getSharedPreferences("clipboard_history", Context.MODE_PRIVATE);
        // With no stored value, the default "[]" gives an empty list on first run. The result is
        // copied into a new ArrayList so the history can be changed.
        List<ClipBoardItem> stored = new Gson().fromJson(prefs.getString("items", "[]"),
                new TypeToken<ArrayList<ClipBoardItem>>() { }.getType());
        items = new ArrayList<>(stored);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    public static void start(Context context) {
        // The application context is used so the listener and the preferences are not bound to one
        // activity.
        instance = new ClipboardManager2(context.getApplicationContext());
    }

    public static ClipboardManager2 getInstance() {
        return instance;
    }

    public Collection<ClipBoardItem> getAll() {
        // Callers get a read-only view, which still shows later changes to the list.
        return Collections.unmodifiableList(items);
    }

    public void update(ClipBoardItem item) {
        // ClipBoardItem does not override equals, so contains matches only the same object. An
        // item already in the list, such as one just pinned, is only saved again; any other item
        // is appended at the end.
        if (!items.contains(item)) {
            items.add(item);
        }
        save();
    }

    public void remove(ClipBoardItem item) {
        items.remove(item);
        save();
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item's text counts; a clip without text gives null and is ignored, as is
        // empty text.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text == null || text.length() == 0) {
            return;
        }
        ClipBoardItem item = new ClipBoardItem(text.toString(), System.currentTimeMillis());
        // A text already in the history is replaced: the old entry is removed, its pinned flag is
        // carried over, and the new entry with the current time goes to the front. The loop breaks
        // right after remove so it never iterates the changed list.
        for (ClipBoardItem kept : items) {
            if (item.getContent().equals(kept.getContent())) {
                items.remove(kept);
                item.setTop(kept.isTop());
                break;
            }
        }
        items.add(0, item);
        save();
    }

    private void save() {
        // apply writes to disk in the background, so save does not block the caller.
        prefs.edit().putString("items", new Gson().toJson(items)).apply();
    }
}
