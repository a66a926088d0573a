/*
 * Answers permission commands and events. System grant and deny results are stored in a
 * PermissionStore, which also backs the rejected-in-past query and the limit on re-asking optional
 * permissions. Entitlement requests either resolve at once or launch a detail activity with
 * request code 100, whose result returns through EXTERNAL_ACTIVITY_RESULT and is re-dispatched as
 * PERMISSION_RESULT. After the user is sent to settings, an ExpiringTask held in debounceTimer
 * runs processPending on one shared list, which announces and drops each permission found granted;
 * the task is cancelled once the list is empty.
 */
package app.security2;

import android.content.Intent;

import com.quanorix.framework.commands.Handler;

import app.apps2.PermissionChecker;
import app.choice.Entitlement;
import app.choice.ItemPair;
import app.choice.LabeledBundle;
import app.choice.LookupTable;
import app.data.ActivityResultInfo;
import app.events3.EventKeys;
import app.guard.ExpiringTask;
import app.modules.ModuleHandlers;
import app.overlay.ActivityLauncher;
import analytics.EventBusProxy;
import analytics.PackageChecker;
import binary.io.IntentPayload;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import permissions.PermissionEventKeys;
import permissions.PermissionKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionManager extends ModuleHandlers implements ModuleContract {
    /**
     * At most one task is held; scheduleProcessing cancels the current one before replacing it.
     */
    public ExpiringTask debounceTimer;
    public PermissionStore optionalPermissionStore = new PermissionStore();

    @Override
    public Class getTargetClass() {
        return ModuleContract.class;
    }

    public void scheduleProcessing(List permissions, Intent intent) {
        cancelScheduled();
        final int delay = 500;
        final long timeout = 60000L;
        // The lambda captures the caller's list, so every run of processPending works on that same
        // list and its removals carry over between runs.
        this.debounceTimer = new ExpiringTask(() -> processPending(permissions, intent), delay, timeout);
        this.debounceTimer.reschedule();
    }

    /**
     * Keeps, in input order, only the permissions PermissionChecker reports as not granted; an
     * empty input gives an empty list.
     */
    @Handler(declaredIn = PermissionKeys.class, key = "PERMISSIONS_FILTER_OUT_AVAILABLE")
    public List<String> filterOutAvailable(List<String> permissions) {
        List<String> result = new ArrayList();

        for (int i = 0; i < permissions.size(); ++i) {
            String permission = (String) permissions.get(i);
            if (!isPermissionAvailable(permission)) {
                result.add(permission);
            }
        }

        return result;
    }

    @Handler(declaredIn = PermissionEventKeys.class, key = "ON_OPTIONAL_PERMISSION_REJECTED")
    public void onOptionalPermissionRejected(String permission) {
        optionalPermissionStore.recordOptionalRejection(permission);
    }

    @Handler(declaredIn = PermissionKeys.class, key = "PERMISSIONS_PROCESS_SYSTEM_RESPONSE")
    public void processSystemResponse(LookupTable response) {
        Iterator iterator = response.getValues().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String permission = (String) entry.getKey();
            int result = ((Integer) entry.getValue()).intValue();
            // 0 is Android's PERMISSION_GRANTED; a grant is announced and clears the permission's
            // optional rejection count, while any other value is stored as a rejection.
            if (result == 0) {
                requireService(EventBusProxy.class).dispatchTo(EventKeys.permissionGranted, permission);
                optionalPermissionStore.acceptPermission(permission);
            } else {
                optionalPermissionStore.rejectPermission(permission);
            }
        }

    }

    /**
     * Returns the input permissions that were rejected at some point, as a set, so duplicates in
     * the input collapse.
     */
    @Handler(declaredIn = PermissionKeys.class, key = "PERMISSIONS_GET_REJECTED_IN_PAST")
    public Collection<String> getRejectedInPast(List<String> permissions) {
        Set rejected = optionalPermissionStore.getRejectedPermissions();
        Set<String> result = new HashSet(permissions.size());

        for (int i = 0; i < permissions.size(); ++i) {
            String permission = (String) permissions.get(i);
            if (rejected.contains(permission)) {
                result.add(permission);
            }
        }

        return result;
    }

    @Handler(declaredIn = PermissionKeys.class, key = "REQUEST_PERMISSIONS")
    public void requestPermissions(ItemPair pair) {
        Entitlement entitlement = (Entitlement) pair.getSecond();
        // If any of the entitlement's packages is present, a positive PERMISSION_RESULT is sent
        // without showing anything; otherwise the detail screen is started for a result with
        // request code 100.
        if (!requireService(PackageChecker.class).containsAnyPackage(entitlement.getItems())) {
            ActivityLauncher.startDetailForResult(pair.getFirst(), 100, entitlement);
        } else {
            requireService(EventBusProxy.class).dispatchTo(PermissionEventKeys.PERMISSION_RESULT,
                    new LabeledBundle(true, entitlement.getLevel(), entitlement.getBundle()));
        }
    }

    @Handler(declaredIn = PermissionEventKeys.class, key = "EXTERNAL_ACTIVITY_RESULT")
    public void onExternalActivityResult(ActivityResultInfo result) {
        // Only results for the request code used by requestPermissions are handled; all others are
        // ignored.
        if (result.getRequestCode() == 100) {
            Intent data = result.getData();
            if (data != null) {
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, yields an unapproved
                // bundle, and a missing operation extra defaults to 0.
                boolean approved = result.getResultCode() == -1;
                LabeledBundle labeledBundle = new LabeledBundle(
                        approved,
                        data.getIntExtra("EXTRA_CLIENT_OPERATION", 0),
                        IntentPayload.fromIntent(data, "EXTRA_CLIENT_DATA")
                );
                ((EventBusProxy) requireService(EventBusProxy.class))
                        .dispatchTo(PermissionEventKeys.PERMISSION_RESULT, labeledBundle);
            } else {
                // Without result data nothing is dispatched, so listeners get no PERMISSION_RESULT
                // for this request.
                Logger.asType(Type.VERBOSE).set(this.getClass())
                        .log("99fcaff5fd0ab396d4d71b64ee60288ebe7478916d8d27f037997a2764654b80");
            }
        }

    }

    /**
     * True until the permission has been rejected 3 times as an optional permission.
     */
    @Handler(declaredIn = PermissionKeys.class, key = "PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED")
    public boolean isOptionalRequestEnabled(String permission) {
        return optionalPermissionStore.isRequestEnabled(permission);
    }

    public boolean isPermissionAvailable(String permission) {
        return this.requireDependency(PermissionChecker.class).isPermissionGranted(permission);
    }

    public final void processPending(List permissions, Intent intent) {
        for (Iterator iterator = permissions.iterator(); iterator.hasNext(); ) {
            String permission = (String) iterator.next();
            if (isPermissionAvailable(permission)) {
                ((EventBusProxy) requireService(EventBusProxy.class)).dispatchTo(EventKeys.permissionGranted, permission);
                // Removing through the iterator shrinks the shared list, so each permission is
                // announced once; the list passed in must allow removal.
                iterator.remove();
            }
        }

        // Once every permission is granted, polling stops and the intent, if any, is opened; the
        // settings path passes null, so there it only stops.
        if (permissions.isEmpty()) {
            cancelScheduled();
            if (intent != null) {
                this.openAppSettings(intent);
            }
        }

    }

    public final void openAppSettings(Intent settingsIntent) {
        new ActivityLauncher.IntentBuilder()
                .setIntent(settingsIntent)
                .start();
    }

    @Handler(declaredIn = PermissionEventKeys.class, key = "PERMISSIONS_FROM_SETTINGS_REQUESTED")
    public void onSettingsPermissionsRequested(List<String> permissions) {
        this.scheduleProcessing(permissions, null);
    }

    public final void cancelScheduled() {
        if (this.debounceTimer != null) {
            this.debounceTimer.expire();
            this.debounceTimer = null;
        }

    }
}
