/*
 * Contract for a directly accessed module owning a runtime permission: names the permission
 * strings, reports grant state, records whether it was already requested, and publishes state
 * changes through LiveData.
 */
package com.quanorix.commongui.gui.guimodules;

import androidx.lifecycle.MutableLiveData;

import com.quanorix.framework.modules.IDirectAccessModule;

public interface IRuntimePermissionApi extends IDirectAccessModule {

    String[] getRequiredPermission();

    boolean isPermissionGranted();

    boolean wasPermissionAlreadyRequested();

    void setPermissionRequested();

    void notifyRuntimePermissionStateChanged();

    MutableLiveData<Boolean> getPermissionStateChangedLiveData();
}
