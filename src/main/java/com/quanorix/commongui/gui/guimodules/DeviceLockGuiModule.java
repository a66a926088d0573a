/*
 * Keeps one in-memory flag telling whether the lock screen activity is running. One command sets
 * it and another reads it. It starts false and is not persisted.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.Handler;

public class DeviceLockGuiModule extends GuiModuleBase {

    public boolean m_lockScreenActivityRunning;

    @Handler(declaredIn = GuiCmdCode.class, key = "DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING")
    private void handleDeviceLockScreenActivityRunning(boolean isRunning) {
        m_lockScreenActivityRunning = isRunning;
    }

    @Handler(declaredIn = GuiCmdCode.class, key = "DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING")
    private boolean handleDeviceLockScreenActivityRunning() {
        return m_lockScreenActivityRunning;
    }
}
