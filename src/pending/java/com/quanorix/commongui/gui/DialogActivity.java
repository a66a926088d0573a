package com.quanorix.commongui.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import analytics.AnalyticsTracker;

import authorization.AuthorizationKeys;

import b.l0_2;
import b.x_2;

import bundlestate.StateReader;
import bundlestate.StateWriter;

import app.choice.LookupTable;

import com.quanorix.commongui.gui.common.fragments.OverlayFragment;
import com.quanorix.framework.commands.Handler;

import app.config6.TypedPair;

import app.base3.ActivityFragment;

import app.data.ActivityResultInfo;

import eventbus.EventBus;
import eventbus.ProcessorEventType;

import app.events3.EventKeys;

import factory.ClassFactory;

import guibase.DismissCallback;

import h7.t0_2;

import log.Logger;

import permissions.PermissionKeys;

import app.resid.Ids;

import app.screen.BaseViewModelActivity;

import app.inject2.ServiceHub;

import app.startup7.EntryPointInitializer;

import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Shows a controller whose class arrives in the DETACHED_DIALOG_NAME extra. Controller and
 * presenter state are saved and restored as byte arrays under CONTROLLER_STATE_KEY and
 * FRAGMENT_STATE_KEY.
 */
public class DialogActivity extends BaseViewModelActivity implements OverlayFragment.DismissListener, DismissCallback, ViewModelFactoryDelegate {

    public ActivityFragment controller;
    public final AccessRightsListener accessRightsListener = new AccessRightsListener();

    public final l0_2 onBackPressedCallback = new l0_2(true) {
        @Override
        public void d() {
            // Any failure is logged and swallowed, so a back press cannot crash the activity.
            try {
                getController(DialogActivity.this).onReady();
                i(false);
                DialogActivity.this.y().j();
                i(true);
            } catch (Throwable e) {
                Logger.logError(this.getClass(), "5043f72762f032577061a0674024cfaea3b384e3c9daa14c6a1de5719d295c1d", e);
            }
        }
    };

    public static ActivityFragment getController(DialogActivity activity) {
        return activity.controller;
    }

    public static Bundle createControllerStateBundle(StateWriter state) {
        return createStateBundle("CONTROLLER_STATE_KEY", state);
    }

    public static Bundle createStateBundle(String key, StateWriter state) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(key, state.toBytes());
        return bundle;
    }

    @Override
    public void attachBaseContext(Context base) {
        EntryPointInitializer.initialize(base);
        super.attachBaseContext(base);
    }

    @Override
    public Class getTargetActivityClass() {
        return DialogActivity.class;
    }

    @Override
    public void onFirstCreate(Bundle savedInstanceState) {
        x_2.b(this);
        t0_2.a(getWindow(), getWindow().getDecorView()).b(true);
        super.onFirstCreate(savedInstanceState);
        ServiceHub.getInstance().attachContext(this);

        EventBus.register(accessRightsListener);
        // Touches outside the window pass through to what lies behind (NOT_TOUCH_MODAL), and the
        // window is still told about them as ACTION_OUTSIDE.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        setupController(getIntent(), savedInstanceState);
        // If the lifecycle is already past resume, onResume will not run again for this
        // controller, so it is resumed here.
        if (W().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            controller.resume();
        }
        // State from savedInstanceState is applied after setupController, so it overrides any
        // state that came with the intent extras.
        if (savedInstanceState != null) {
            if (controller != null) {
                controller.restoreState(restoreControllerState(savedInstanceState));
                controller.getPresenter().restoreState(restoreFragmentState(savedInstanceState));
            } else {
                Logger.logWarning(DialogActivity.class, "5ef6e1d148a89af7525f3c9ac7a2a4eeb7fd88aa9f4c1b08768b571cb1c0bfed");
            }
        }

        this.y().f(this, onBackPressedCallback);
    }

    @Override
    public void onNewIntentReceived(Intent newIntent) {
        super.onNewIntentReceived(newIntent);
        this.setIntent(newIntent);
        // A new intent replaces the current controller. Passing null means no saved instance state
        // is re-applied.
        setupController(newIntent, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.postEvent(EventKeys.externalActivityResult, new ActivityResultInfo(requestCode, resultCode, data));
    }

    @Override
    public void onDestroy() {
        releaseController();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        releaseController();
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResultTrue()) {
            controller.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LookupTable result = new LookupTable(requestCode, permissions, grantResults);
        EventBus.request(PermissionKeys.PERMISSIONS_RESULT, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResultTrue()) {
            controller.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both states are written as byte arrays and read back by restoreControllerState and
        // restoreFragmentState. With no controller nothing is saved, and a warning is logged only
        // once the activity has started.
        if (controller != null) {
            StateWriter controllerState = new StateWriter();
            controller.saveState(controllerState);
            StateWriter fragmentState = new StateWriter();
            controller.getPresenter().saveState(fragmentState);

            outState.putAll(createStateBundle("CONTROLLER_STATE_KEY", controllerState));
            outState.putAll(createStateBundle("FRAGMENT_STATE_KEY", fragmentState));
        } else if (W().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Logger.logWarning(DialogActivity.class, "23382f31b41df0e08aa721ed1426fdd123401afcc3fae09cc9f20077fde6ba1e");
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    private void releaseController() {
        EventBus.unregister(accessRightsListener);
        if (controller != null) {
            controller.destroy();
        }
    }

    public final StateReader restoreControllerState(Bundle savedInstanceState) {
        // Returns null when either the bundle or the key is missing, so every caller must check
        // for null.
        byte[] stateBytes = (savedInstanceState != null) ? savedInstanceState.getByteArray("CONTROLLER_STATE_KEY") : null;
        return stateBytes != null ? new StateReader(stateBytes) : null;
    }

    public final StateReader restoreFragmentState(Bundle savedInstanceState) {
        byte[] stateBytes = (savedInstanceState != null) ? savedInstanceState.getByteArray("FRAGMENT_STATE_KEY") : null;
        return stateBytes != null ? new StateReader(stateBytes) : null;
    }

    /**
     * A missing or non-Class DETACHED_DIALOG_NAME dismisses the activity before the current
     * controller is touched. Any failure while building the new one also dismisses.
     */
    public final void setupController(Intent intent, Bundle savedInstanceState) {
        Class<?> controllerClass = null;

        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            try {
                // A value of another type is logged here and then handled like a missing extra.
                controllerClass = (Class) intentExtras.get("DETACHED_DIALOG_NAME");
            } catch (ClassCastException e) {
                Logger.logError(DialogActivity.class, "9af27dd287431411f856e080648bf20a0ea6b90d3387d61783279e08f316b8f0", e);
            }
        }

        if (controllerClass == null) {
            Logger.logWarning(DialogActivity.class, "9af27dd287431411f856e080648bf20a0ea6b90d3387d61783279e08f316b8f0");
            onDismiss();
            return;
        }

        // The previous controller is destroyed before its replacement is created.
        releaseController();

        try {
            controller = ClassFactory.newInstance(ActivityFragment.class, controllerClass);

            controller.getPresenter().attachController(controller);

            controller.setActivity(this);
            controller.setFragmentListener(this);
            View view = controller.getPresenter().createView(getLayoutInflater(), null, null);
            if (view != null) {
                // The id and tag let other code locate the dialog root and the controller it
                // belongs to.
                view.setId(Ids.dialog_root);
                view.setTag(Ids.controller_tag, controller);

                // attach onApplyWindowInsets listener to apply padding to view
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                    y6.b_2 insets = windowInsets.g(
                            WindowInsetsCompat.Type.i() | WindowInsetsCompat.Type.c());
                    v.setPadding(insets.a, insets.b, insets.c, insets.d);

                    // return CONSUMED if you don't want want the window insets to keep being
                    // passed down to descendant views.
                    return WindowInsetsCompat.CONSUMED;
                });

                setContentView(view);
            } else {
                Logger.logMessage(this.getClass(), "3cc00de1f729737a3dbd4db8167838f28fcbfe3c0b03c14a81805ffad96ed822", controllerClass);
            }

            // Controller state from the intent extras goes in before initFragment. Presenter state
            // goes in after it.
            StateReader controllerState = restoreControllerState(intentExtras);
            if (controllerState != null) {
                controller.restoreState(controllerState);
            }
            controller.initFragment();

            StateReader fragmentState = restoreFragmentState(intentExtras);
            if (fragmentState != null) {
                controller.getPresenter().restoreState(fragmentState);
            }
            if (savedInstanceState != null) {
                onRestoreInstanceState(savedInstanceState);
            }

            AnalyticsTracker tracker = (AnalyticsTracker) create(AnalyticsTracker.class);
            tracker.trackScreen(controller.getClass());
        } catch (Throwable e) {
            Logger.logMessage(DialogActivity.class, "6c49eb902a8c077bbf90f3a0583c135b019a8802d46fac217c945f4b5c96a132", controllerClass, e);
            onDismiss();
        }
    }

    public class AccessRightsListener implements ProcessorEventType {
        /**
         * Finishes the dialog once authorization is required for the controller's default right
         * and scope.
         */
        @Handler(declaredIn = EventKeys.class, key = "ACCESS_RIGHTS_CHANGED")
        public void onAccessRightsChanged() {
            Boolean result = (Boolean) EventBus
                    .request(AuthorizationKeys.IS_AUTHORIZATION_REQUIRED, new TypedPair(getController(DialogActivity.this).getDefaultRight(), getController(DialogActivity.this).getScope()))
                    .getResult();
            if (result) {
                DialogActivity.this.finish();
            }
        }
    }
}
