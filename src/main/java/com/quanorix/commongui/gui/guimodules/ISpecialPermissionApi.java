/*
 * Contract for a directly accessed module managing a special permission granted through a system
 * settings page. It reports support and grant state, exposes the state-change event code, requests
 * the permission given a back intent, and supplies the settings page intent.
 */
package com.quanorix.commongui.gui.guimodules;

import android.content.Intent;

import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Interface API for special permissions
 */
public interface ISpecialPermissionApi extends IDirectAccessModule {

    boolean isSpecialPermissionGranted();

    EventCodeItem<Boolean> getSpecialPermissionStateChangedEventCode();

    boolean isSpecialPermissionSupported();

    void requestSpecialPermission(Intent backIntent);

    Intent getSpecialPermissionSettingsPageIntent();
}
