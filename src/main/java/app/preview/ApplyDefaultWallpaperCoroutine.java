package app.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import wallpaper.WallpaperResources;

/**
 * The coroutine applyWallpaperAs launches for a wallpaper without an image URL: such a wallpaper
 * is the bundled one, so its bitmap is decoded from the app's resources and set like a loaded one.
 */
public final class ApplyDefaultWallpaperCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final WallpaperSetAsFragment fragment;
    private final Integer option;

    public ApplyDefaultWallpaperCoroutine(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer option, Continuation<? super ApplyDefaultWallpaperCoroutine> continuation) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), WallpaperResources.getDefaultResId(fragment.getResources()));
        new SetWallpaperTask(fragment, bitmap, option, 1).runInBackground();
        return Unit.INSTANCE;
    }
}
