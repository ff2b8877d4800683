package com.google.android.exoplayer2.ui;

import android.view.View;

import wallpaper.WallpaperPreviewViewHolder;

/** Click listener shared by several screens; type picks the owner and what the click does. */
public final class g_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public g_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 6:
                // the wallpaper preview row's action button
                ((WallpaperPreviewViewHolder) this.owner).onActionClick.invoke();
                break;
            default:
                break;
        }
    }
}
