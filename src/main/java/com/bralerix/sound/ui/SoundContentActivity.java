/*
 * Shows a sound pack's download: initContent gets the activity-scoped SoundViewModel, observes its
 * progress and error live data, then starts the download named by the "name" extra into the app's
 * sounds directory. The view model builds the pack URL from the backend base URL, forwards each
 * progress value, sets 100 on success and true on dataError on failure.
 */
package com.bralerix.sound.ui;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralerix.request.RequestManager;

import java.io.File;

import base.BindingActivity;
import databinding.KeyboardPreviewHolder;
import rm.RequestInfo;
import ui.observer.NetworkErrorObserver;
import ui.observer.TypedObserver;

/** The sound pack page: downloads the pack named by extra "name" and shows the progress. */
public final class SoundContentActivity extends BindingActivity<KeyboardPreviewHolder> {
    public static class SoundViewModel extends ViewModel {
        public final MutableLiveData<Integer> progress = new MutableLiveData<>();
        public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();

        public void download(String name, File dir) {
            // e.g. name "rain" gives the base URL plus "sounds/rain.zip"; the name is URI-encoded
            // in the URL but used raw in the file name.
            String url = RequestManager.getBaseUrl() + "sounds/" + Uri.encode(name) + ".zip";
            // LiveData.setValue must be called on the main thread, so the progress reports and the
            // callbacks below must arrive there.
            RequestManager.getInstance().getApi().download(url, new File(dir, name + ".zip"), progress::setValue)
                    .enqueue(new RequestManager.Callback() {
                        @Override
                        public void onSuccess(RequestInfo request, Object result) {
                            progress.setValue(100);
                        }

                        @Override
                        public void onError() {
                            dataError.setValue(Boolean.TRUE);
                        }
                    });
        }
    }

    public SoundViewModel getViewModel() {
        // ViewModelProvider returns the same instance for this activity on every call and across
        // configuration changes.
        return new ViewModelProvider(this).get(SoundViewModel.class);
    }

    @Override
    public KeyboardPreviewHolder inflateBinding() {
        return KeyboardPreviewHolder.inflate(getLayoutInflater());
    }

    @Override
    public void initContent() {
        SoundViewModel model = getViewModel();
        model.progress.observe(this, new TypedObserver(this, 0));
        model.dataError.observe(this, NetworkErrorObserver.INSTANCE);
        model.download(getIntent().getStringExtra("name"), new File(getFilesDir(), "sounds"));
    }
}
