/*
 * Shows the device-locked wizard full-screen, above the keyguard and pinned with lock task mode,
 * until the DEVICE_LOCK_UNLOCKED GUI event arrives. onCreate builds the lock page view straight
 * from the LockPageFragment, navigates it to the wizard, registers the unlock listener and pins
 * the task. The listener unpins and closes the activity, and onDestroy releases it. Back presses
 * go to the page instead of closing the screen.
 */
package com.quanorix.endpoint.gui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.ActivityBase;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.LockPageFragment;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.gui.security.DeviceLockedWizardController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

public class LockActivity extends ActivityBase {
    public LockPageFragment presenter = new LockPageFragment();
    public final DeviceLockListener unlockListener = new DeviceLockListener();

    public class DeviceLockListener implements IEventHandler {
        public DeviceLockListener() {
        }

        @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_UNLOCKED")
        public void onDeviceLockUnlocked() {
            // Lock task is stopped before finish so the device is not left pinned once this
            // activity is gone.
            LockActivity.this.stopLockTask();
            LockActivity.this.finish();
        }
    }

    private void setupInsets(View lockRoot) {
        ViewCompat.setOnApplyWindowInsetsListener(lockRoot, (view, windowInsetsCompat) -> applyInsets(view, windowInsetsCompat));
        // Asks for a fresh insets pass so the padding is applied right away, not only after the
        // next system change.
        lockRoot.requestApplyInsets();
    }

    public final WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // Edge-to-edge drawing puts the layout under the status and navigation bars, and padding
        // the top and bottom by their sizes keeps content clear of them. The insets are returned
        // unconsumed, so child views still receive them.
        view.setPadding(0, systemBars.top, 0, systemBars.bottom);
        return windowInsetsCompat;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Called before super.onCreate and setContentView so the transparent bars are in place
        // before the first layout.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View createView = this.presenter.onCreateView(LayoutInflater.from(this), null, null);
        setContentView(createView);
        this.presenter.setButtonsBar(createView.findViewById(R.id.bottom_buttons_bar));
        this.presenter.navigateToPage(GuiModuleNavigationPath.create(DeviceLockedWizardController.class));
        CommandHelper.registerEventHandler(this.unlockListener);
        startLockTask();
        setupInsets(createView);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LockActivity.this.presenter.backButtonPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        CommandHelper.releaseEventHandler(this.unlockListener);
        super.onDestroy();
    }
}
