/*
 * A wallpaper's data, filled from outside, that can be sent through a Parcel. writeToParcel
 * flattens it into three strings and an int, and CREATOR reads them back in the same order,
 * rebuilding Content and Author from one string each. lock is package-private so
 * WallpaperKt.isLocked can read it.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** A wallpaper as the backend lists it: its image, thumbnail, author and whether it is locked. */
public class Wallpaper implements Parcelable {
    private Content content;
    private String thumbUrl;
    private Author author;
    boolean lock;

    public Content getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Author getAuthor() {
        return author;
    }

    public static class Content {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null content or author is written as a null string, and CREATOR turns it back into a
        // null object. The order of these writes must match the order of the reads.
        dest.writeString(content == null ? null : content.imageUrl);
        dest.writeString(thumbUrl);
        dest.writeString(author == null ? null : author.getName());
        // The boolean goes into the Parcel as an int, with 1 meaning locked.
        dest.writeInt(lock ? 1 : 0);
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            Wallpaper wallpaper = new Wallpaper();
            String imageUrl = in.readString();
            if (imageUrl != null) {
                wallpaper.content = new Content();
                wallpaper.content.imageUrl = imageUrl;
            }
            wallpaper.thumbUrl = in.readString();
            String authorName = in.readString();
            wallpaper.author = authorName == null ? null : new Author(authorName);
            // Only exactly 1 reads back as locked; any other value means unlocked.
            wallpaper.lock = in.readInt() == 1;
            return wallpaper;
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
