/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR builds a new empty
 * instance, so every Designer read from a Parcel is blank.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme's designer, passed to the detail screen as a Parcelable extra. */
public class Designer implements Parcelable {

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer();
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
