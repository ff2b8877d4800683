package uc;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fh.DiyThemeSaveViewModel;

/** Makes a page's view model from the intent that started the page; type picks the view model. */
public final class DiyThemeSaveViewModelFactory implements ViewModelProvider.Factory {
    public final Intent intent;
    public final int type;

    public DiyThemeSaveViewModelFactory(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.type) {
            case 1:
                return modelClass.cast(new DiyThemeSaveViewModel(intent));
            default:
                throw new IllegalArgumentException("no view model of type " + type);
        }
    }
}
