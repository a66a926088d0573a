/*
 * Shows a portrait, full-screen lock page that can appear over the keyguard and that ignores the
 * back button. When the launch intent carries a navigation path, the page opens on it. A
 * device-lock listener finishes the activity when the device is unlocked and passes
 * temporary-unlock changes to the page. The listener is registered in onCreate and released in
 * onDestroy.
 */
package com.quanorix.commongui.gui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.LockPageFragment;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

public class SimpleLockActivity extends ActivityBase {

    public final LockPageFragment lockFragment = new LockPageFragment();
    public final DeviceLockListener deviceLockListener = new DeviceLockListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_SHOW_WHEN_LOCKED lets the page appear on top of the keyguard, and the other two
        // flags hide the status bar and let the layout extend past the screen insets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View mainView = lockFragment.onCreateView(LayoutInflater.from(this), null, null);
        setContentView(mainView);

        // The buttons bar is looked up in the inflated view and handed to the fragment only when a
        // view was created.
        if (mainView != null) {
            lockFragment.setButtonsBar(mainView.findViewById(R.id.bottom_buttons_bar));
        }

        Intent intent = getIntent();
        // The navigation path is applied after the view exists, so the fragment can navigate
        // within it.
        if (intent.hasExtra("DETAIL_PAGE_LOADER")) {
            GuiModuleNavigationPath navigationPath = intent.getParcelableExtra("DETAIL_PAGE_LOADER");
            lockFragment.navigateToPage(navigationPath);
        }
        CommandHelper.registerEventHandler(deviceLockListener);

        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // back presses are swallowed on the lock screen
            }
        });
    }

    @Override
    public void onDestroy() {
        CommandHelper.releaseEventHandler(deviceLockListener);
        super.onDestroy();
    }

    /**
     * An inner class so that it can finish this activity and reach its lock fragment.
     */
    public class DeviceLockListener implements IEventHandler {
        @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_UNLOCKED")
        public void onUnlocked() {
            SimpleLockActivity.this.finish();
        }

        @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_TEMPORARY_UNLOCK")
        public void onTemporaryUnlock(boolean temporaryUnlock) {
            // The temporary-unlock flag is passed straight through as the deactivated state of the
            // lock page.
            SimpleLockActivity.this.lockFragment.temporaryDeactivate(temporaryUnlock);
        }
    }
}
