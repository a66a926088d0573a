package com.quanorix.endpoint.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import b.l0_2;
import b.x0_2;
import b.x_2;

import basegui.BaseActivity;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

import eventbus.EventBus;
import eventbus.ProcessorEventType;

import app.config6.AppEventKeys;

import app.password.TemporaryUnlockScreen;

import app.ui8.ScanPageFragment;

import app.resid.Ids;

import y6.b_2;

public class LockActivity extends BaseActivity {
    public ScanPageFragment presenter = new ScanPageFragment();
    public final DeviceLockListener unlockListener = new DeviceLockListener();

    public class DeviceLockListener implements ProcessorEventType {
        public DeviceLockListener() {
        }

        @Handler(declaredIn = AppEventKeys.class, key = "DEVICE_LOCK_UNLOCKED")
        public void onDeviceLockUnlocked() {
            // Leaves the lock task mode entered in onCreate before closing. This handler is the
            // only place shown that stops it.
            LockActivity.this.stopLockTask();
            LockActivity.this.finish();
        }
    }

    private void setupInsets() {
        // The listener is installed before requestApplyInsets, so the requested pass reaches it.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(Ids.lockRoot), (view, windowInsetsCompat) -> applyInsets(view, windowInsetsCompat));
        findViewById(Ids.lockRoot).requestApplyInsets();
    }

    public final WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        b_2 topInsets = windowInsetsCompat.g(WindowInsetsCompat.Type.i());
        b_2 bottomInsets = windowInsetsCompat.g(WindowInsetsCompat.Type.i());
        findViewById(Ids.lockRoot).setPadding(0, topInsets.d, 0, bottomInsets.d);
        // Returns the insets unchanged, so child views still receive them.
        return windowInsetsCompat;
    }

    @Override
    public void onCreate(Bundle bundle) {
        x_2.c(this, x0_2.f(0, 0), x0_2.f(0, 0));
        super.onCreate(bundle);
        // FLAG_SHOW_WHEN_LOCKED | FLAG_FULLSCREEN | FLAG_LAYOUT_NO_LIMITS
        getWindow().addFlags(525824);
        View createView = this.presenter.createView(LayoutInflater.from(this), null, null);
        setContentView(createView);
        this.presenter.setupToolbar(createView.findViewById(Ids.toolbar));
        this.presenter.navigateToPath(GuiModuleNavigationPath.create(TemporaryUnlockScreen.class));
        // Registered before startLockTask, so an unlock event can always end the pinned state. It
        // is balanced by unregister in onDestroy.
        EventBus.register(this.unlockListener);
        // Pins the activity until DEVICE_LOCK_UNLOCKED arrives.
        startLockTask();
        setupInsets();
        y().f(this, new l0_2(true) {
            @Override
            public void d() {
                LockActivity.this.presenter.canGoBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering to a destroyed
        // activity.
        EventBus.unregister(this.unlockListener);
        super.onDestroy();
    }
}
