package com.quanorix.endpoint.gui.permissions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.endpoint.common.EndpointPermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.gui.helpers.PermissionsRegisterHelper;
import com.quanorix.endpoint.gui.FirstRunStart;
import com.quanorix.endpoint.gui.notifications.EndpointMissingPermissionsNotificationController;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job A9: a permission a feature needs and the app lacks is listed and notified until the user
 * grants it in the system's permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsCentreTest {

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    static boolean missingPermissionsNotified() {
        return NotificationManager.getInstance().getCache().getNotifications(1).stream()
                .anyMatch(info -> info.getController() instanceof EndpointMissingPermissionsNotificationController);
    }

    @Test
    public void missingPermissionIsNotifiedUntilTheUserGrantsIt() {
        FirstRunStart.start(true, null);
        // As the antivirus module registers its file permission when it starts.
        PermissionsRegisterHelper.registerPermission(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_READ_FILES, true);
        FirstRunStart.idle();

        List<PermissionDescriptor> missing = (List<PermissionDescriptor>) CommandHelper.send(
                EndpointPermissionRegisterCmdCode.PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS).getResult();
        // Features asking for overlapping permissions share the endpoint's storage group.
        assertTrue(missing.contains(EndpointPermissionDescriptors.PERMISSION_STORAGE));
        assertTrue(missingPermissionsNotified());

        // The user allows it in the system dialog, whose answer the dialog activity hands on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommandHelper.send(CmdCode.PERMISSIONS_PROCESS_SYSTEM_RESPONSE, new PermissionSystemRequestResult(10,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        FirstRunStart.idle();

        missing = (List<PermissionDescriptor>) CommandHelper.send(
                EndpointPermissionRegisterCmdCode.PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS).getResult();
        assertFalse(missing.contains(EndpointPermissionDescriptors.PERMISSION_STORAGE));
        assertFalse(missingPermissionsNotified());
    }
}
