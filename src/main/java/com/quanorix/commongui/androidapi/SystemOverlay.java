/*
 * Adds, updates and removes full-screen overlay views through the system WindowManager, and
 * reports whether the app may draw overlays. addLockViewOverlay and updateLockViewOverlay both
 * take their layout from createLockViewLayoutParams. That method combines the window type from
 * getWindowType with the lock-view flag set and, when events outside are allowed, swaps some of
 * those flags for others. hasOverlayPermission picks its check by SDK level: a permission lookup
 * before M, Settings.canDrawOverlays from M on, and the reflective app-ops check if that method is
 * missing at run time. The add, update, remove and permission methods log failures and give false
 * or do nothing instead of throwing.
 */
package com.quanorix.commongui.androidapi;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.hwspecific.MeizuHelper;
import com.quanorix.commoncore.androidapi.hwspecific.NexusHelper;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;

/**
 * Allows interaction with system overlay.
 */
public class SystemOverlay extends DestroyableComponent implements IAndroidApi, IEnvironmentInjector {

    /**
     * Base flags for every lock-view window: dim what lies behind it, keep it out of full-screen
     * mode, show it over the lock screen and dismiss the keyguard.
     */
    @SuppressWarnings("deprecation")
    private static final int LOCK_VIEW_FLAGS =
            WindowManager.LayoutParams.FLAG_DIM_BEHIND |
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

    /**
     * ORed in when events outside may pass through, so the window takes no input focus and runs
     * full screen.
     */
    private static final int EVENTS_OUTSIDE_ADDED_FLAGS =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_FULLSCREEN;

    /**
     * Cleared in that same case, so the screen behind is not dimmed and FLAG_FORCE_NOT_FULLSCREEN
     * does not sit alongside FLAG_FULLSCREEN.
     */
    private static final int EVENTS_OUTSIDE_REMOVED_FLAGS =
            WindowManager.LayoutParams.FLAG_DIM_BEHIND |
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;

    /**
     * Applied only on KITKAT and above, and only when the device checks in
     * createLockViewLayoutParams match.
     */
    private static final int EXTRA_FLAGS_KITKAT =
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

    /**
     * Always adds the view in blocking, full-height mode (allowEventsOutside false). Any failure
     * from addView is logged as a warning and swallowed, so the caller gets no result.
     */
    public void addLockViewOverlay(View view) {
        try {
            getWindowManager().addView(view, createLockViewLayoutParams(false));
        } catch (Throwable e) {
            Logger.warning(SystemOverlay.class, e);
        }
    }

    /**
     * Calls AppOpsManager.checkOp by reflection with the calling uid and this package's name, and
     * returns true only when the mode equals MODE_ALLOWED. A null service, a failed reflective
     * call, or any other mode such as MODE_DEFAULT or MODE_IGNORED gives false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean canDrawOverlaysUsingReflection() {
        boolean result = false;
        try {
            Object appOpsManager = getApplicationContext().getSystemService("appops");
            if (appOpsManager != null) {
                // 24 is the OP_SYSTEM_ALERT_WINDOW app operation
                int mode = (int)ReflectionUtils.call(appOpsManager, "checkOp",
                        24,
                        Binder.getCallingUid(),
                        getApplicationContext().getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            Logger.error(Tools.class, "canDrawOverlaysUsingReflection() exception ", e);
        }
        return result;
    }

    @NonNull
    public final WindowManager.LayoutParams createLockViewLayoutParams(boolean allowEventsOutside) {
        // Full width in both cases. Height is MATCH_PARENT for a blocking lock view and
        // WRAP_CONTENT when events outside are allowed, so in that mode the window covers only its
        // content at the top.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                allowEventsOutside ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT,
                getWindowType(),
                LOCK_VIEW_FLAGS,
                PixelFormat.TRANSLUCENT
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            (MeizuHelper.isSpecificDevice("m3s") || NexusHelper.isNexusModel())) {
            layoutParams.flags |= EXTRA_FLAGS_KITKAT;
        }

        // Resulting flags here are SHOW_WHEN_LOCKED | DISMISS_KEYGUARD | NOT_FOCUSABLE |
        // FULLSCREEN, plus TRANSLUCENT_STATUS where the device check applied.
        if (allowEventsOutside) {
            layoutParams.flags |= EVENTS_OUTSIDE_ADDED_FLAGS;
            layoutParams.flags &= ~EVENTS_OUTSIDE_REMOVED_FLAGS;
            layoutParams.gravity = Gravity.TOP;
        }
        return layoutParams;
    }

    /**
     * Looked up from the application context on every call rather than cached.
     */
    public final WindowManager getWindowManager() {
        return (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    public int getWindowType() {
        // From O on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows. Older versions
        // get the deprecated TYPE_SYSTEM_ERROR, hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }

    @SuppressWarnings("deprecation")
    public boolean hasOverlayPermission() {
        boolean result = false;
        try {
            // Before M, the permission is granted at install time, so a plain permission check
            // decides. Any Throwable from either branch is logged and leaves result false.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                PermissionProvider permissionProvider = getProvider(PermissionProvider.class);
                result = permissionProvider.checkPermissions("android.permission.SYSTEM_ALERT_WINDOW");
            } else {
                try {
                    result = Settings.canDrawOverlays(getApplicationContext());
                } catch (NoSuchMethodError e) {
                    result = canDrawOverlaysUsingReflection();
                }
            }
        } catch (Throwable e) {
            Logger.error(Tools.class, "hasOverlayPermission() exception ", e);
        }
        return result;
    }

    public boolean tryRemoveViewFromOverlay(View view) {
        boolean isOK = false;
        try {
            // A null window token means the view is not attached to a window, so removeView is
            // skipped and false is returned. The method returns true only after removeView
            // completes.
            if (view.getWindowToken() != null) {
                getWindowManager().removeView(view);
                isOK = true;
            }
        } catch (Exception e) {
            Logger.error(SystemOverlay.class, "Failed at removing view from overlay, reason:", e);
        }
        return isOK;
    }

    public void updateLockViewOverlay(View view, boolean allowEventsOutside) {
        try {
            // Re-applies layout params to a view that was already added, for example switching
            // from blocking mode (false) to top-aligned pass-through mode (true). Errors such as
            // the view not being attached are logged as warnings.
            getWindowManager().updateViewLayout(view, createLockViewLayoutParams(allowEventsOutside));
        } catch (Throwable e) {
            Logger.warning(SystemOverlay.class, e);
        }
    }
}
