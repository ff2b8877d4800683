package com.google.android.exoplayer2.ui;

import android.view.View;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import wallpaper.WallpaperPreviewViewHolder;


public final class g_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public g_2(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 10:
                // The detail screen's close icon acts as Back (setup mode goes on to the try-out).
                ((ThemeDetailActivity) this.owner).onBackPressed();
                break;
            case 6:
                // the wallpaper preview row's action button
                ((WallpaperPreviewViewHolder) this.owner).onActionClick.invoke();
                break;
            default:
                break;
        }
    }
}
