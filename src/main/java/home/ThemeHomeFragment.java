/*
 * Shows one tab's grid of theme cards. initViews reads the request key and the tab name from the
 * arguments, gives the key to ThemeHomeViewModel and starts loading. setupViews renders the items,
 * loading and status LiveData through observer adapters. Tapping a card opens the theme detail
 * screen and logs card_click with the tab name, each resume logs tab_show, and the status page's
 * retry clears the no-network flag and reloads.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.event.app.EventLogger;

import base.BaseFragment;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.ThemeHomeBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ui.ThemeListAdapter;

import sm.ViewUtils;

import rb.ProgressObserverAdapter;
import rb.StateObserverAdapter;
import rb.ViewModelObserverAdapter;

public final class ThemeHomeFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Scoped to this fragment's own ViewModelStore, so each tab fragment has its own view model.
     */
    public final Lazy viewModel;
    /**
     * Empty until initViews copies the "tab_name" argument. It is sent with the detail intent and
     * with every logged event.
     */
    public String tabName;
    /**
     * Created once per fragment instance and set on the RecyclerView in initViews.
     */
    public final ThemeListAdapter themeAdapter;

    public static final class Companion {
    }

    public ThemeHomeFragment() {
        final Function0<ViewModelStoreOwner> ownerProducer = new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return ThemeHomeFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeHomeViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return ownerProducer.invoke().getViewModelStore();
            }
        }, null);
        this.tabName = "";
        this.themeAdapter = new ThemeListAdapter();
    }

    public final ThemeHomeViewModel getViewModel() {
        return (ThemeHomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_theme_home, container, false);
        int id = R.id.recyclerList;
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerList);
        if (recyclerList != null) {
            id = R.id.statusPage;
            StatusPageView statusPage = (StatusPageView) ViewBindings.findChildViewById(view, R.id.statusPage);
            if (statusPage != null) {
                return new ThemeHomeBinding((FrameLayout) view, recyclerList, statusPage);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // All three observers follow the view lifecycle, so updates stop when the view is
        // destroyed.
        this.getViewModel().items.observe(this.getViewLifecycleOwner(), new ViewModelObserverAdapter(this, 5));
        this.getViewModel().loading.observe(this.getViewLifecycleOwner(), new ProgressObserverAdapter(this, 5));
        this.getViewModel().status.observe(this.getViewLifecycleOwner(), new StateObserverAdapter(this, 6));
        // Each tap builds a detail intent from the card's page item, starts the activity and logs
        // the card's title together with the tab.
        this.themeAdapter.itemClickListener = new Function1<ThemePageItem, Unit>() {
            @Override
            public Unit invoke(ThemePageItem themeItem) {
                PageItem pageItem = themeItem.getPageItem();
                ThemeDetailActivity.IntentFactory factory = ThemeDetailActivity.factory;
                FragmentActivity activity = ThemeHomeFragment.this.requireActivity();
                // "more_apps", 0 and "" are passed as fixed arguments. Only the item and tabName
                // vary between taps.
                Intent intent = factory.createItemIntent(activity, pageItem.toItem(), "more_apps", ThemeHomeFragment.this.tabName, 0, "");
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ThemeHomeFragment.this.requireActivity().startActivity(intent);
                Context context = ThemeHomeFragment.this.requireContext();
                EventLogger.Extra params = ViewUtils.createEventExtra(context);
                String title = pageItem.getTitle();
                // A null title is logged as an empty string, so the "name" key is always present.
                params.put("name", title == null ? "" : title);
                params.put("key", "");
                params.put("tab", ThemeHomeFragment.this.tabName);
                EventLogger.logEvent(ThemeHomeFragment.this.requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }
        };
        ThemeHomeBinding binding = (ThemeHomeBinding) this.binding;
        binding.statusPage.setRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ThemeHomeViewModel themeHomeViewModel = ThemeHomeFragment.this.getViewModel();
                // The no-network flag is set to false before load() runs again.
                themeHomeViewModel.noNetwork.setValue(Boolean.FALSE);
                themeHomeViewModel.load();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void initViews() {
        // A missing arguments bundle or a missing "request_api_key" falls back to an empty key.
        Bundle arguments = this.getArguments();
        String apiKey;
        if (arguments == null || (apiKey = arguments.getString("request_api_key")) == null) {
            apiKey = "";
        }

        arguments = this.getArguments();
        String tabName;
        if (arguments != null) {
            tabName = arguments.getString("tab_name");
        } else {
            tabName = null;
        }

        if (tabName == null) {
            tabName = "";
        }

        this.tabName = tabName;
        ThemeHomeViewModel themeHomeViewModel = this.getViewModel();
        themeHomeViewModel.requestApiKey = apiKey;
        // Loading starts before the RecyclerView is configured. Results arrive later through the
        // observers registered in setupViews.
        themeHomeViewModel.load();
        ThemeHomeBinding binding = (ThemeHomeBinding) this.binding;
        RecyclerView recyclerList = binding.recyclerList;
        // The grid has two columns, vertical orientation, and is not reversed.
        recyclerList.setLayoutManager(new GridLayoutManager(this.requireActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(this.themeAdapter);
        // The layout manager is read back and type-checked before the span lookup is installed.
        // ThemeSpanSizeLookup then decides how many of the two columns each item spans.
        RecyclerView.LayoutManager layoutManager = binding.recyclerList.getLayoutManager();
        GridLayoutManager gridLayoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        } else {
            gridLayoutManager = null;
        }

        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }

        binding.recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = this.requireContext();
        EventLogger.Extra params = ViewUtils.createEventExtra(context);
        params.put("tab", this.tabName);
        EventLogger.logEvent(this.requireActivity(), "keyboard_page", "tab_show", params);
    }
}
