/*
 * Turns the global loader's completion into a LiveData flag: the constructor registers a
 * LoadListener that sets liveData to TRUE, and onCleared unregisters it. addListener and
 * removeListener pass load callbacks straight to the same loader.
 */
package app.screen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.inject2.AppLoader;
import app.inject2.ServiceHub;

import loading.LoadListener;

import viewmodel.BaseViewModel;

public final class ScreenViewModel extends BaseViewModel {
    public MutableLiveData liveData;
    public LoadListener updateListener;


    public LiveData getLiveData() {
        return this.liveData;
    }

    public ScreenViewModel() {
        this.liveData = new MutableLiveData();
        ScreenViewModel self = ScreenViewModel.this;
        this.updateListener = () -> self.markLoaded();
        // The loader keeps this listener, which captures the view model, until onCleared removes
        // it.
        ServiceHub.getInstance().getLoader().addListener(updateListener);
    }

    @Override
    public void onCleared() {
        ServiceHub.getInstance().getLoader().removeListener(updateListener);
        super.onCleared();
    }

    public final void markLoaded() {
        // setValue is LiveData's main-thread setter; nothing here resets the value, so it stays
        // TRUE once set.
        this.liveData.setValue(Boolean.TRUE);
    }

    public void addListener(AppLoader.LoadCallback listener) {
        ServiceHub.getInstance().getLoader().addLoadCallback(listener);
    }

    public void removeListener(AppLoader.LoadCallback listener) {
        ServiceHub.getInstance().getLoader().removeLoadCallback(listener);
    }
}
