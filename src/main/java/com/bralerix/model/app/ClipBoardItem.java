/*
 * A clipboard history entry. compareTo puts pinned items first and, within each group, newer
 * timestamps first. For example, pinned at 100, unpinned at 300 and unpinned at 200 sort as 100,
 * 300, 200.
 */
package com.bralerix.model.app;

/** A text of the clipboard history: when it was copied (or last pinned/unpinned), and whether it is pinned. */
public class ClipBoardItem implements Comparable<ClipBoardItem> {
    private final String content;
    private long timestamp;
    private boolean top;

    public ClipBoardItem(String content, long timestamp) {
        this.content = content;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isValid() {
        return content != null && !content.isEmpty();
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // other's timestamp comes first so that larger, newer timestamps sort earlier.
        return Long.compare(other.timestamp, timestamp);
    }
}
