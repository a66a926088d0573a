package com.quanorix.commongui.gui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import b.l0_2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

import eventbus.EventBus;
import eventbus.ProcessorEventType;

import app.events3.BlockEventKeys;

import guibase.BaseLockActivity;

import app.ui8.ScanPageFragment;

import app.resid.Ids;

/**
 * Portrait lock screen shown over the keyguard. It finishes on DEVICE_LOCK_UNLOCKED and swallows
 * back presses.
 */
public class SimpleLockActivity extends BaseLockActivity {

    public final ScanPageFragment lockFragment = new ScanPageFragment();
    public final DeviceLockListener deviceLockListener = new DeviceLockListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SHOW_WHEN_LOCKED puts the window above the keyguard, FULLSCREEN hides the status bar,
        // and LAYOUT_NO_LIMITS lets the layout extend past the screen bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View mainView = lockFragment.createView(LayoutInflater.from(this), null, null);
        setContentView(mainView);

        // The toolbar is wired only when the fragment actually produced a view.
        if (mainView != null) {
            lockFragment.setupToolbar(mainView.findViewById(Ids.toolbar));
        }

        Intent intent = getIntent();
        if (intent.hasExtra("DETAIL_PAGE_LOADER")) {
            GuiModuleNavigationPath navigationPath = intent.getParcelableExtra("DETAIL_PAGE_LOADER");
            lockFragment.navigateToPath(navigationPath);
        }
        // Registered here and unregistered in onDestroy, so unlock events are received for the
        // whole life of the activity.
        EventBus.register(deviceLockListener);

        this.y().f(this, new l0_2(true) {
            @Override
            public void d() {
                // back presses are swallowed on the lock screen
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(deviceLockListener);
        super.onDestroy();
    }

    public class DeviceLockListener implements ProcessorEventType {
        @Handler(declaredIn = BlockEventKeys.class, key = "DEVICE_LOCK_UNLOCKED")
        public void onUnlocked() {
            SimpleLockActivity.this.finish();
        }

        @Handler(declaredIn = BlockEventKeys.class, key = "DEVICE_LOCK_TEMPORARY_UNLOCK")
        public void onTemporaryUnlock(boolean temporaryUnlock) {
            // The temporary-unlock flag is passed straight through as the expanded state of the
            // details.
            SimpleLockActivity.this.lockFragment.setDetailsExpanded(temporaryUnlock);
        }
    }
}
