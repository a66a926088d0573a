/*
 * View model that turns the components loader's loaded notification into a Boolean LiveData and
 * forwards before-reload callbacks to the same loader.
 */
package com.quanorix.guipages.initializers;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.guipages.viewmodels.CommonViewModel;

public final class AsyncStartViewModel extends CommonViewModel {
    public MutableLiveData<Boolean> m_applicationComponentsLoadedEvent = new MutableLiveData<>();
    public Action m_appComponentsLoadedCallback;

    {
        // Registered in the instance initializer, so each instance listens from construction; the
        // lambda is kept in a field because onCleared must unregister this same object.
        ApplicationComponentsManager.getInstance().getComponentsLoader().registerComponentsLoadedCallback(
                m_appComponentsLoadedCallback = () -> m_applicationComponentsLoadedEvent.setValue(true)
        );
    }

    /**
     * Exposed as read-only LiveData; only the loaded callback sets it, and only to true.
     */
    public LiveData<Boolean> getApplicationInitializedLiveData() {
        return m_applicationComponentsLoadedEvent;
    }

    @Override
    public void onCleared() {
        ApplicationComponentsManager.getInstance().getComponentsLoader().unregisterComponentsLoadedCallback(m_appComponentsLoadedCallback);
        super.onCleared();
    }

    /**
     * Pass-throughs to the loader; callers must unregister with the same callback instance they
     * registered.
     */
    public void registerApplicationDestroyCallback(@NonNull ApplicationComponentsLoader.BeforeReloadCallback callback) {
        ApplicationComponentsManager.getInstance().getComponentsLoader().registerBeforeReloadCallback(callback);
    }

    public void unregisterApplicationDestroyCallback(@NonNull ApplicationComponentsLoader.BeforeReloadCallback callback) {
        ApplicationComponentsManager.getInstance().getComponentsLoader().unregisterBeforeReloadCallback(callback);
    }
}
