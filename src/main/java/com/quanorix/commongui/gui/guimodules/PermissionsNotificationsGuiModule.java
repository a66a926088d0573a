/*
 * Shows or removes one missing-permission notification per registered feature, but only after the
 * startup wizard has completed. Single-feature updates arrive as
 * PERMISSION_REGISTER_FEATURE_UPDATED and are posted to the UI thread. A full refresh runs when
 * the wizard completes and on PERMISSION_REGISTER_UPDATED. In every case the missing descriptors
 * are fetched from the permission register by command.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.PermissionRegisterEventCode;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.notifications.MissingPermissionNotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PermissionsNotificationsGuiModule extends NotificationsBaseGuiModule
{
	@Override
	public boolean isSetupCompleted()
	{
		return SettingsHelper.get(SettingKey.STARTUP_WIZARD_COMPLETED).booleanValue();
	}

	@Handler(declaredIn = GuiEventCode.class, key = "AFTER_STARTUP_WIZARD_COMPLETED")
	public void onSetupCompleted()
	{
		updateAllNotifications();
	}

	@Handler(declaredIn = PermissionRegisterEventCode.class, key = "PERMISSION_REGISTER_FEATURE_UPDATED")
	public void postUpdateNotification(final PermissionFeature featureId)
	{
		// The update is deferred to the UI thread, so it runs after this handler returns.
		UiThreadHandler.getInstance().post(new Action()
		{
			@Override
			public void performAction()
			{
				updateNotification(featureId);
			}
		});
	}

	@Handler(declaredIn = PermissionRegisterEventCode.class, key = "PERMISSION_REGISTER_UPDATED")
	public void updateAllNotifications()
	{
		// Before setup completes nothing is shown; onSetupCompleted later runs this refresh.
		if (isSetupCompleted())
		{
			Set<PermissionFeature> allFeatures = (Set<PermissionFeature>) CommandHelper.send(PermissionRegisterCmdCode.PERMISSION_REGISTER_GET_ALL_FEATURES).getResult();
			for (PermissionFeature feature : allFeatures)
				updateNotification(feature);
		}
	}

	public void updateNotification(PermissionFeature feature)
	{
		// The feature id makes the notification id distinct per feature, so show and remove
		// address the same item.
		NotificationId notificationId = new NotificationId(160, "", feature.getId());

		List<PermissionDescriptor> permissionDescriptors = (List<PermissionDescriptor>) CommandHelper.send(PermissionRegisterCmdCode.PERMISSION_REGISTER_GET_MISSING_PERMISSIONS, feature).getResult();
		// The setup check is repeated because the per-feature path reaches here without it. When
		// nothing is missing the notification is removed, so granting the last permission clears
		// it.
		if (permissionDescriptors.size() > 0 && isSetupCompleted())
		{
			// The controller gets its own copy of the descriptor list.
			NotificationController notificationController = new MissingPermissionNotificationController(feature, new ArrayList<>(permissionDescriptors));
			showNotification(1, notificationController, notificationId);
		}
		else
		{
			removeNotification(1, notificationId);
		}
	}
}
