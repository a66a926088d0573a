/*
 * Holds a flag telling whether the lock screen activity is running. One request handler sets it
 * and another reads it; it starts false.
 */
package app.security2;

import com.quanorix.framework.commands.Handler;

import app.events3.DeviceLockRequestKeys;
import app.modules.ModuleHandlers;

public class LockScreenState extends ModuleHandlers
{
  public boolean lockScreenRunning;

  @Handler(declaredIn=DeviceLockRequestKeys.class, key="DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING")
  private boolean isLockScreenRunning()
  {
    return this.lockScreenRunning;
  }

  @Handler(declaredIn=DeviceLockRequestKeys.class, key="DEVICE_LOCK_SET_LOCK_SCREEN_ACTIVITY_RUNNING")
  private void setLockScreenRunning(boolean paramBoolean)
  {
    this.lockScreenRunning = paramBoolean;
  }
}
