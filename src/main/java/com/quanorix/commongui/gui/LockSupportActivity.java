package com.quanorix.commongui.gui;

import android.os.Bundle;

import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * Started behind the lock page that GuiTools.lockDevice draws in the system overlay (and again by
 * SHOW_DEVICE_LOCK_SUPPORT when a temporary unlock ends), so that one of DeviceLockModule's lock
 * activities is on top while the device is locked. It draws nothing of its own and closes on
 * DEVICE_LOCK_UNLOCKED.
 */
public class LockSupportActivity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommandHelper.registerEventHandler(this);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_UNLOCKED")
    public void onDeviceUnlocked() {
        finish();
    }
}
