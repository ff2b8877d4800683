/*
 * Builds a list with the wallpaper's preview first and a loading row after it, then replaces the
 * loading row with a title and one row per wallpaper from the backend, or just drops it on
 * failure. A tap on the preview opens the set-as sheet in setAsContainer, unless the wallpaper is
 * locked; then it emits into rewardClick, handled by TypedObserver case 2. The rewarded ad's
 * listener opens the sheet only while WallpaperViewModel.pendingReward is set, clearing it and the
 * ad-loading flag first. Picking an option removes the sheet; picking another wallpaper opens a
 * new detail page.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.List;

import app.preview.WallpaperSetAsFragment;
import gb.AdInstance;
import gb.AdManager;
import kotlin.Unit;
import of.AdListener;
import rm.RequestInfo;
import ui.observer.TypedObserver;
import wallpaper.WallpaperPreviewAdapter;

/**
 * One wallpaper (extra "wallpaper"; none means the bundled default): its preview pages, its
 * "set as" options or, while it is locked, the rewarded ad that unlocks it, then more wallpapers
 * from the backend.
 */
public final class WallpaperDetailActivity extends AppCompatActivity implements WallpaperSetAsFragment.OnOptionSelectedListener {
    public static final Companion companion = new Companion();

    private final WallpaperPreviewAdapter adapter = new WallpaperPreviewAdapter();
    private final MutableLiveData<Boolean> rewardClick = new MutableLiveData<>();
    private Wallpaper wallpaper;

    public final AdListener adListener = new AdListener() {
        @Override
        public void onRewarded(String placementId) {
            // Rewards that arrive while pendingReward is false open nothing.
            if (getWallpaperViewModel().pendingReward) {
                // Cleared before the sheet opens, so a second onRewarded for the same request does
                // not open it again.
                getWallpaperViewModel().pendingReward = false;
                getAdViewModel().adLoading.setValue(Boolean.FALSE);
                showSetAsOptions();
            }
        }
    };

    public static final class Companion {
        public void start(Context context, Wallpaper wallpaper) {
            // The wallpaper travels as a Parcelable extra that onCreate reads back with
            // getParcelableExtra.
            context.startActivity(new Intent(context, WallpaperDetailActivity.class).putExtra("wallpaper", wallpaper));
        }
    }

    /**
     * Kept in a ViewModel so the pending-reward flag survives configuration changes.
     */
    public static class WallpaperViewModel extends ViewModel {
        public boolean pendingReward;
    }

    public static class AdViewModel extends ViewModel {
        /**
         * Starts at false, so observers see "not loading" before any ad is requested.
         */
        public final MutableLiveData<Boolean> adLoading = new MutableLiveData<>(Boolean.FALSE);
    }

    public WallpaperViewModel getWallpaperViewModel() {
        return new ViewModelProvider(this).get(WallpaperViewModel.class);
    }

    public AdViewModel getAdViewModel() {
        return new ViewModelProvider(this).get(AdViewModel.class);
    }

    public EventLogger.Extra getReportExtra() {
        // The report names the wallpaper by its image URL, or "default" when none was passed.
        return new EventLogger.Extra().put("wallpaper", wallpaper == null ? "default" : wallpaper.getContent().getImageUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail_activity);
        // May be null; the preview item and isLocked receive it as it is.
        wallpaper = getIntent().getParcelableExtra("wallpaper");
        adapter.items.add(new WallpaperPreviewItem(wallpaper));
        // The loading row stays last until the list request ends; both callbacks rely on that to
        // remove it at size() - 1.
        adapter.items.add(new LoadingItem());
        adapter.onPreviewTapped = () -> {
            if (WallpaperKt.isLocked(wallpaper)) {
                rewardClick.setValue(Boolean.TRUE);
            } else {
                showSetAsOptions();
            }
            // The adapter's callbacks are Kotlin functions returning Unit, so these Java lambdas
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
        adapter.onWallpaperSelected = other -> {
            companion.start(this, other);
            return Unit.INSTANCE;
        };
        RecyclerView list = findViewById(R.id.wallpaperRV);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        rewardClick.observe(this, new TypedObserver(this, 2));
        AdInstance rewarded = AdManager.getAd("general_rewarded");
        // The rewarded ad may be absent; then no listener is added and onRewarded never reaches
        // this page.
        if (rewarded != null) {
            rewarded.addListener(adListener);
        }
        RequestManager.getInstance().getApi().getWallpaperList().enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestInfo request, Object result) {
                // e.g. with three wallpapers fetched, the rows go from preview and loading to
                // preview, title and three wallpaper rows.
                adapter.items.remove(adapter.items.size() - 1);
                adapter.items.add(new TitleItem(getString(R.string.more_wallpapers)));
                // The cast matches getWallpaperList's TypeToken, ResultData<List<Wallpaper>>.
                for (Wallpaper other : ((ResultData<List<Wallpaper>>) result).data) {
                    adapter.items.add(new WallpaperItem(other));
                }
                // notifyDataSetChanged because rows were both removed and added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // On any failure only the loading row goes; the preview stays.
                adapter.items.remove(adapter.items.size() - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showSetAsOptions() {
        // The sheet gets the wallpaper through its arguments, which are kept if the fragment is
        // recreated.
        Bundle arguments = new Bundle();
        arguments.putParcelable("wallpaper", wallpaper);
        WallpaperSetAsFragment sheet = new WallpaperSetAsFragment();
        sheet.setArguments(arguments);
        // replace, so a second tap swaps in a fresh sheet instead of stacking another one in
        // setAsContainer.
        getSupportFragmentManager().beginTransaction().replace(R.id.setAsContainer, sheet).commit();
    }

    @Override
    public void onOptionSelected(Integer which) {
        // The chosen option is not used here; any choice removes whatever fragment sits in
        // setAsContainer, and nothing happens if it is empty.
        Fragment sheet = getSupportFragmentManager().findFragmentById(R.id.setAsContainer);
        if (sheet != null) {
            getSupportFragmentManager().beginTransaction().remove(sheet).commit();
        }
    }
}
