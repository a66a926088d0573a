/*
 * Translates between this package's permission-check objects and the shared permission model.
 * mapToState sends a PermissionCheck through mapPermission, which picks one of two mappers: the
 * runtime mapper switches on the Android permission string, and the intent mapper tests the
 * concrete subclass. Any input neither mapper recognises yields null. mapAuthorization goes the
 * other way for status, turning a PermissionResult into a Grant through mapStatus. All functions
 * are static and hold no state, so the order of calls does not matter.
 */
package app.permissions2;

import app.permission2.ManageStorageAccess;
import app.permission2.NotificationListenerAccess;
import app.permission2.OverlayAccess;
import app.permission2.RoleRequest;
import app.permission2.UsageAccessPermission;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import permission.Permission;

import permissionmodel.PermissionDenied;
import permissionmodel.PermissionResult;
import permissionmodel.PermissionUnavailable;

public abstract class PermissionMapperKt {
    /**
     * Same result as mapPermission, so it is null for checks that are neither runtime nor intent
     * based, or whose kind is not listed.
     */
    public static final Permission mapToState(PermissionCheck permissionCheck) {
        return mapPermission(permissionCheck);
    }

    public static final PermissionCheck.Grant mapAuthorization(PermissionResult authorizationStatus) {
        return mapStatus(authorizationStatus);
    }

    /**
     * Tests the concrete type in order and the first match wins. Any IntentPermissionCheck
     * subclass other than these five returns null, so callers must handle null.
     */
    public static final Permission.Special mapIntentPermission(IntentPermissionCheck intentPermissionCheck) {
        if (intentPermissionCheck instanceof RoleRequest) {
            return Permission.Special.DefaultBrowserRole.INSTANCE;
        }
        if (intentPermissionCheck instanceof ManageStorageAccess) {
            return Permission.Special.ManageExternalStorage.INSTANCE;
        }
        if (intentPermissionCheck instanceof NotificationListenerAccess) {
            return Permission.Special.NotificationAccess.INSTANCE;
        }
        if (intentPermissionCheck instanceof OverlayAccess) {
            return Permission.Special.DisplayOverlay.INSTANCE;
        }
        if (intentPermissionCheck instanceof UsageAccessPermission) {
            return Permission.Special.UsageStats.INSTANCE;
        }
        return null;
    }

    /**
     * Runtime checks are tested first. VpnPermissionCheck extends PermissionCheck directly, so it
     * matches neither branch and yields null.
     */
    public static final Permission mapPermission(PermissionCheck permissionCheck) {
        if (permissionCheck instanceof RuntimePermissionCheck) {
            return mapRuntimePermission((RuntimePermissionCheck) permissionCheck);
        }
        if (permissionCheck instanceof IntentPermissionCheck) {
            return mapIntentPermission((IntentPermissionCheck) permissionCheck);
        }
        return null;
    }

    public static final Permission.Runtime mapRuntimePermission(RuntimePermissionCheck runtimePermissionCheck) {
        // A switch on a String compares with equals, so the name must match exactly, including the
        // android.permission. prefix. A null from getPermission would throw NullPointerException
        // here.
        switch (runtimePermissionCheck.getPermission()) {
            case "android.permission.READ_SMS":
                return Permission.Runtime.ReadSms.INSTANCE;
            case "android.permission.POST_NOTIFICATIONS":
                return Permission.Runtime.PostNotification.INSTANCE;
            case "android.permission.READ_CALL_LOG":
                return Permission.Runtime.ReadCallLog.INSTANCE;
            case "android.permission.ACCESS_FINE_LOCATION":
                return Permission.Runtime.AccessFineLocation.INSTANCE;
            case "android.permission.ANSWER_PHONE_CALLS":
                return Permission.Runtime.AnswerPhoneCalls.INSTANCE;
            case "android.permission.READ_PHONE_NUMBERS":
                return Permission.Runtime.ReadPhoneNumbers.INSTANCE;
            case "android.permission.RECEIVE_SMS":
                return Permission.Runtime.ReceiveSms.INSTANCE;
            case "android.permission.ACCESS_COARSE_LOCATION":
                return Permission.Runtime.AccessCoarseLocation.INSTANCE;
            case "android.permission.READ_PHONE_STATE":
                return Permission.Runtime.ReadPhoneState.INSTANCE;
            case "android.permission.CALL_PHONE":
                return Permission.Runtime.CallPhone.INSTANCE;
            case "android.permission.CAMERA":
                return Permission.Runtime.Camera.INSTANCE;
            case "android.permission.WRITE_CALL_LOG":
                return Permission.Runtime.WriteCallLog.INSTANCE;
            case "android.permission.READ_CONTACTS":
                return Permission.Runtime.ReadContacts.INSTANCE;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return Permission.Runtime.AccessBackgroundLocation.INSTANCE;
            // Any other name, for example android.permission.BIND_VPN_SERVICE, falls through to
            // null.
            default:
                break;
        }
        return null;
    }

    /**
     * The three known statuses map one to one; any other value throws NoWhenBranchMatchedException.
     */
    public static final PermissionCheck.Grant mapStatus(PermissionResult authorizationStatus) {
        // Intrinsics.areEqual is a null-safe equals, so a null status matches none of the three
        // cases and reaches the throw.
        if (Intrinsics.areEqual(authorizationStatus, PermissionUnavailable.INSTANCE)) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        if (Intrinsics.areEqual(authorizationStatus, PermissionDenied.INSTANCE)) {
            return PermissionCheck.Grant.NOT_GRANTED;
        }
        if (Intrinsics.areEqual(authorizationStatus, PermissionResult.Granted.INSTANCE)) {
            return PermissionCheck.Grant.GRANTED;
        }
        throw new NoWhenBranchMatchedException();
    }
}
