package com.quanorix.commoncore.core.broadcast;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

/**
 * The app's device-admin receiver (the component DeviceAdministrator and DeviceOwner are bound
 * to). It turns the platform's device-admin callbacks into the events the modules handle.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_ADDED);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_REMOVED);
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL);
        return super.onDisableRequested(context, intent);
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent, UserHandle user) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_PASSWORD_CHANGED);
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent, UserHandle user) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_PASSWORD_FAILED);
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent, UserHandle user) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_PASSWORD_SUCCEED);
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent, UserHandle user) {
        CommandHelper.fireEvent(EventCode.DEVICE_ADMIN_PASSWORD_EXPIRING);
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        CommandHelper.fireEvent(EventCode.CHECK_DEVICE_OWNER_GRANTED);
    }
}
