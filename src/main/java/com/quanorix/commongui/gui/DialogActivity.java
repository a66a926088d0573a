/*
 * Hosts one dialog controller inside an activity that does not block touches to the windows behind
 * it. setupController reads the controller class from the intent and instantiates it. It then
 * wires the controller to its fragment and to this activity, shows the fragment's view, and
 * applies any state carried in the intent. Lifecycle callbacks are forwarded to the controller as
 * foreground and background calls. External results and permission results are relayed as commands
 * or events. A dismiss, a missing class, or any failure during setup releases the controller and
 * finishes the activity.
 */
package com.quanorix.commongui.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.controllers.BasicDialogController;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.commongui.gui.common.fragments.BasicDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.RequiredAccess;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.guipages.initializers.AsyncActivity;
import com.quanorix.logger.Logger;

/**
 * Shows a controller whose class arrives in the DETACHED_DIALOG_NAME extra. Controller and
 * fragment state are saved and restored as byte arrays under CONTROLLER_STATE_KEY and
 * FRAGMENT_STATE_KEY.
 */
public class DialogActivity extends AsyncActivity implements BasicDialogFragment.OnDismissListener, IDialogActivity {

    /**
     * Set by setupController, and null until then or when that setup never assigned it.
     * releaseController destroys the controller but keeps the reference.
     */
    public BasicDialogController controller;
    /**
     * Registered on creation and again on every setupController call, and unregistered by
     * releaseController.
     */
    public final AccessRightsListener accessRightsListener = new AccessRightsListener();

    public final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            try {
                getController(DialogActivity.this).onActivityBackPressed();
                // Disabling this callback for one dispatch lets onBackPressed reach the next
                // callback or the default handling instead of re-entering here. Re-enabling it
                // afterwards keeps later presses routed to the controller first.
                setEnabled(false);
                DialogActivity.this.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            } catch (Throwable e) {
                Logger.error(this.getClass(), "5043f72762f032577061a0674024cfaea3b384e3c9daa14c6a1de5719d295c1d", e);
            }
        }
    };

    public static BasicDialogController getController(DialogActivity activity) {
        return activity.controller;
    }

    public static Bundle bundleControllerParams(StateWriter<ControllerStateKey> state) {
        // Produces the bundle that setupController looks for in the intent extras under
        // CONTROLLER_STATE_KEY.
        return createStateBundle("CONTROLLER_STATE_KEY", state);
    }

    public static Bundle createStateBundle(String key, StateWriter state) {
        Bundle bundle = new Bundle();
        // The state is stored as the writer's serialized bytes; restoreControllerState and
        // restoreFragmentState read them back into a StateReader.
        bundle.putByteArray(key, state.getBytes());
        return bundle;
    }

    @Override
    public Class<? extends AsyncActivity> getClassToReload() {
        return DialogActivity.class;
    }

    @Override
    public void onCreateAsync(Bundle savedInstanceState) {
        // Edge-to-edge drawing is why setupController pads the root view by the system-bar and
        // cutout insets.
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        super.onCreateAsync(savedInstanceState);
        ApplicationComponentsManager.getInstance().setCurrentContext(this);

        CommandHelper.registerEventHandler(accessRightsListener);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports those touches to this window as outside events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        setupController(getIntent(), savedInstanceState);
        // This covers an activity that is already resumed when this asynchronous creation runs.
        if (controller != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            controller.onForeground();
        }
        // Saved state is applied after setupController has applied any state from the intent
        // extras, so the saved values win.
        if (savedInstanceState != null) {
            if (controller != null) {
                controller.onRestoreState(restoreControllerState(savedInstanceState));
                controller.getFragment().onRestoreState(restoreFragmentState(savedInstanceState));
            } else {
                Logger.warning(DialogActivity.class, "5ef6e1d148a89af7525f3c9ac7a2a4eeb7fd88aa9f4c1b08768b571cb1c0bfed");
            }
        }

        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onNewIntentAsync(Intent newIntent) {
        super.onNewIntentAsync(newIntent);
        // The new intent replaces the stored one, and the current controller is released and
        // rebuilt from it without saved state.
        this.setIntent(newIntent);
        setupController(newIntent, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays every result to the event bus, where the controller or another handler can pick
        // it up by request code.
        CommandHelper.postEvent(EventCode.EXTERNAL_ACTIVITY_RESULT, new ExternalActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onDestroy() {
        releaseController();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // Unregisters and destroys the controller before finishing. onDestroy runs
        // releaseController once more.
        releaseController();
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the call while the asynchronous load is still pending or no controller exists.
        if (isAsyncLoadFinished() && controller != null) {
            controller.onBackground();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionSystemRequestResult result = new PermissionSystemRequestResult(requestCode, permissions, grantResults);
        // The system response is handed to the permissions command handler rather than to the
        // controller.
        CommandHelper.send(CmdCode.PERMISSIONS_PROCESS_SYSTEM_RESPONSE, result);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAsyncLoadFinished()) {
            controller.onForeground();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (controller != null) {
            StateWriter<ControllerStateKey> controllerState = new StateWriter<ControllerStateKey>();
            controller.onSaveState(controllerState);
            StateWriter<FragmentStateKey> fragmentState = new StateWriter<FragmentStateKey>();
            controller.getFragment().onSaveState(fragmentState);

            // Both states are written under the same keys that restoreControllerState and
            // restoreFragmentState read.
            outState.putAll(createStateBundle("CONTROLLER_STATE_KEY", controllerState));
            outState.putAll(createStateBundle("FRAGMENT_STATE_KEY", fragmentState));
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Logger.warning(DialogActivity.class, "23382f31b41df0e08aa721ed1426fdd123401afcc3fae09cc9f20077fde6ba1e");
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void finishedWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    private void releaseController() {
        CommandHelper.releaseEventHandler(accessRightsListener);
        if (controller != null) {
            controller.destroy();
        }
    }

    public final StateReader<ControllerStateKey> restoreControllerState(Bundle savedInstanceState) {
        // A null bundle or a missing key yields null, and callers skip the restore step in that
        // case.
        byte[] stateBytes = (savedInstanceState != null) ? savedInstanceState.getByteArray("CONTROLLER_STATE_KEY") : null;
        return stateBytes != null ? new StateReader(stateBytes) : null;
    }

    public final StateReader<FragmentStateKey> restoreFragmentState(Bundle savedInstanceState) {
        byte[] stateBytes = (savedInstanceState != null) ? savedInstanceState.getByteArray("FRAGMENT_STATE_KEY") : null;
        return stateBytes != null ? new StateReader(stateBytes) : null;
    }

    public final void setupController(Intent intent, Bundle savedInstanceState) {
        Class<?> controllerClass = null;

        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            try {
                // The extra must hold a Class object; any other type is logged and treated as
                // absent.
                controllerClass = (Class) intentExtras.get("DETACHED_DIALOG_NAME");
            } catch (ClassCastException e) {
                Logger.error(DialogActivity.class, "9af27dd287431411f856e080648bf20a0ea6b90d3387d61783279e08f316b8f0", e);
            }
        }

        if (controllerClass == null) {
            Logger.warning(DialogActivity.class, "9af27dd287431411f856e080648bf20a0ea6b90d3387d61783279e08f316b8f0");
            onDismiss();
            return;
        }

        // Any previous controller is destroyed first. The listener is then registered again
        // because releaseController has just unregistered it.
        releaseController();
        CommandHelper.registerEventHandler(accessRightsListener);

        try {
            controller = Utils.getInstance(BasicDialogController.class, controllerClass);

            controller.getFragment().setOnFragmentClickListener(controller);

            controller.setActivity(this);
            controller.setOnDismissListener(this);
            // The fragment builds its view without a parent container.
            View view = controller.getFragment().onCreateView(getLayoutInflater(), null, null);
            if (view != null) {
                view.setId(R.id.dialog_root);
                // The id and the tag let the root view and its controller be found from the view
                // hierarchy.
                view.setTag(R.id.page_controller_tag, controller);

                // attach onApplyWindowInsets listener to apply padding to view
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(
                            WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                    v.setPadding(insets.left, insets.top, insets.right, insets.bottom);

                    // return CONSUMED if you don't want want the window insets to keep being
                    // passed down to descendant views.
                    return WindowInsetsCompat.CONSUMED;
                });

                setContentView(view);
            } else {
                Logger.warning(this.getClass(), "3cc00de1f729737a3dbd4db8167838f28fcbfe3c0b03c14a81805ffad96ed822", controllerClass);
            }

            // Intent-supplied controller state is applied before onAttachToFragment, and fragment
            // state after it.
            StateReader<ControllerStateKey> controllerState = restoreControllerState(intentExtras);
            if (controllerState != null) {
                controller.onRestoreState(controllerState);
            }
            controller.onAttachToFragment();

            StateReader<FragmentStateKey> fragmentState = restoreFragmentState(intentExtras);
            if (fragmentState != null) {
                controller.getFragment().onRestoreState(fragmentState);
            }
            if (savedInstanceState != null) {
                onRestoreInstanceState(savedInstanceState);
            }

            AnalyticsProvider tracker = EnvironmentHolder.getEnvironment().getProvider(AnalyticsProvider.class);
            // Each controller shown is reported as a page view under its class.
            tracker.trackPage(controller.getClass());
        } catch (Throwable e) {
            // Any failure during construction or wiring, including in the controller's own
            // callbacks, ends in a dismiss that finishes the activity.
            Logger.warning(DialogActivity.class, "6c49eb902a8c077bbf90f3a0583c135b019a8802d46fac217c945f4b5c96a132", controllerClass, e);
            onDismiss();
        }
    }

    /**
     * An inner class, so that it always asks about the controller currently held by the activity.
     */
    public class AccessRightsListener implements IEventHandler {
        /**
         * Finishes the dialog once authorization is required for the controller's required right
         * and authorization.
         */
        @Handler(declaredIn = EventCode.class, key = "ACCESS_RIGHTS_CHANGED")
        public void onAccessRightsChanged() {
            // The required right and authorization come from the current controller; the activity
            // finishes only when the authorization command answers true.
            Boolean result = CommandHelper
                    .send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, new RequiredAccess(getController(DialogActivity.this).getRequiredAccessRight(), getController(DialogActivity.this).getAccessAuthorization()))
                    .getResult();
            if (result) {
                DialogActivity.this.finish();
            }
        }
    }
}
