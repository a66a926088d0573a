package app.permissions2;

import app.permission2.ManageStorageAccess;
import app.permission2.NotificationListenerAccess;
import app.permission2.OverlayAccess;
import app.permission2.RoleRequest;
import app.permission2.UsageAccessPermission;

import authorization.AuthorizationStatus;
import authorization.StatusNotAvailable;
import authorization.StatusNotGranted;

import errors.ErrorHandler;

import kotlin.jvm.internal.Intrinsics;

import permission.Permission;

public abstract class PermissionMapperKt {
    /**
     * Delegates to mapPermission and returns null for checks that are neither runtime nor intent
     * based.
     */
    public static final Permission mapToState(PermissionCheck permissionCheck) {
        return mapPermission(permissionCheck);
    }

    /**
     * Delegates to mapStatus.
     */
    public static final PermissionCheck.Grant mapAuthorization(AuthorizationStatus authorizationStatus) {
        return mapStatus(authorizationStatus);
    }

    /**
     * Only these five subtypes map to a special access. Any other IntentPermissionCheck yields
     * null. Test order only matters if a class extends more than one of them.
     */
    public static final Permission.SpecialAccess mapIntentPermission(IntentPermissionCheck intentPermissionCheck) {
        if (intentPermissionCheck instanceof RoleRequest) {
            return Permission.SpecialAccess.DefaultBrowserRole.INSTANCE;
        }
        if (intentPermissionCheck instanceof ManageStorageAccess) {
            return Permission.SpecialAccess.ManageStorage.INSTANCE;
        }
        if (intentPermissionCheck instanceof NotificationListenerAccess) {
            return Permission.SpecialAccess.NotificationListener.INSTANCE;
        }
        if (intentPermissionCheck instanceof OverlayAccess) {
            return Permission.SpecialAccess.Overlay.INSTANCE;
        }
        if (intentPermissionCheck instanceof UsageAccessPermission) {
            return Permission.SpecialAccess.UsageAccess.INSTANCE;
        }
        return null;
    }

    /**
     * VpnPermissionCheck extends PermissionCheck directly, so it falls through both branches and
     * maps to null.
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

    /**
     * Matches the exact permission string, and any permission not listed returns null. A String
     * switch throws NullPointerException if getPermission() returns null.
     */
    public static final Permission.RuntimePermission mapRuntimePermission(RuntimePermissionCheck runtimePermissionCheck) {
        switch (runtimePermissionCheck.getPermission()) {
            case "android.permission.READ_SMS":
                return Permission.RuntimePermission.ReadSms.INSTANCE;
            case "android.permission.POST_NOTIFICATIONS":
                return Permission.RuntimePermission.PostNotifications.INSTANCE;
            case "android.permission.READ_CALL_LOG":
                return Permission.RuntimePermission.ReadCallLog.INSTANCE;
            case "android.permission.ACCESS_FINE_LOCATION":
                return Permission.RuntimePermission.FineLocation.INSTANCE;
            case "android.permission.ANSWER_PHONE_CALLS":
                return Permission.RuntimePermission.AnswerPhoneCalls.INSTANCE;
            case "android.permission.READ_PHONE_NUMBERS":
                return Permission.RuntimePermission.ReadPhoneNumbers.INSTANCE;
            case "android.permission.RECEIVE_SMS":
                return Permission.RuntimePermission.ReceiveSms.INSTANCE;
            case "android.permission.ACCESS_COARSE_LOCATION":
                return Permission.RuntimePermission.CoarseLocation.INSTANCE;
            case "android.permission.READ_PHONE_STATE":
                return Permission.RuntimePermission.ReadPhoneState.INSTANCE;
            case "android.permission.CALL_PHONE":
                return Permission.RuntimePermission.CallPhone.INSTANCE;
            case "android.permission.CAMERA":
                return Permission.RuntimePermission.Camera.INSTANCE;
            case "android.permission.WRITE_CALL_LOG":
                return Permission.RuntimePermission.WriteCallLog.INSTANCE;
            case "android.permission.READ_CONTACTS":
                return Permission.RuntimePermission.ReadContacts.INSTANCE;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return Permission.RuntimePermission.BackgroundLocation.INSTANCE;
            default:
                break;
        }
        return null;
    }

    /**
     * The three known statuses map one to one. Any other value goes to
     * ErrorHandler.onNoBranchMatched(), and null is returned only if that call returns normally.
     */
    public static final PermissionCheck.Grant mapStatus(AuthorizationStatus authorizationStatus) {
        if (Intrinsics.areEqual(authorizationStatus, StatusNotAvailable.INSTANCE)) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        if (Intrinsics.areEqual(authorizationStatus, StatusNotGranted.INSTANCE)) {
            return PermissionCheck.Grant.NOT_GRANTED;
        }
        if (Intrinsics.areEqual(authorizationStatus, AuthorizationStatus.Granted.INSTANCE)) {
            return PermissionCheck.Grant.GRANTED;
        }
        ErrorHandler.onNoBranchMatched();
        return null;
    }
}
