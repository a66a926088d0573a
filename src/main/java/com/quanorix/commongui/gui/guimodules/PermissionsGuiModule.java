/*
 * Handles runtime permission requests and their outcomes. REQUEST_PERMISSIONS either launches the
 * system request under request code 100 or answers at once, and the matching
 * EXTERNAL_ACTIVITY_RESULT is turned into ON_REQUEST_PERMISSIONS_FINISHED. System dialog responses
 * post PERMISSION_GRANTED for granted permissions and record rejected ones in RejectedPermissions,
 * which also limits how often optional permissions are asked for. Permissions the user must grant
 * from Settings are polled until all of them are available.
 */
package com.quanorix.commongui.gui.guimodules;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.DateUtils;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Action;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Module which manages permissions
 */
public class PermissionsGuiModule extends GuiModuleBase
{
	/**
	 * Periodic check if permissions were granted.
	 */
	public PeriodicAction m_periodicPermissionsCheckAction;
	/**
	 * Loads previously persisted rejections when the module is created; the response, rejection
	 * and query handlers all share it.
	 */
	public RejectedPermissions m_rejectedPermissions = new RejectedPermissions();

	/**
	 * Starts {@link #m_periodicPermissionsCheckAction}, which periodically checks the given permissions, posts
	 * PERMISSION_GRANTED for each one that became available and stops once all of them were granted.
	 * @param permissions permissions that user should have granted from Settings.
	 */
	@Handler(declaredIn = EventCode.class, key = "PERMISSIONS_FROM_SETTINGS_REQUESTED")
	private void onPermissionsFromSettingsRequested(final List<String> permissions)
	{
		// Only one poll runs at a time; a new request replaces the previous list rather than
		// merging with it.
		if (m_periodicPermissionsCheckAction != null)
			m_periodicPermissionsCheckAction.setCanceled();

		m_periodicPermissionsCheckAction = new PeriodicAction(new Action()
		{
			@Override
			public void performAction()
			{
				for (Iterator<String> iterator = permissions.iterator(); iterator.hasNext();)
				{
					String permission = iterator.next();
					if (isPermissionAvailable(permission))
					{
						CommandHelper.postEvent(com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED, permission);
						// Removing each granted entry makes PERMISSION_GRANTED fire once per
						// permission and empties the caller's list, which therefore has to be
						// modifiable.
						iterator.remove();
					}
				}

				// Polling stops once nothing is left; otherwise the remaining permissions are
				// checked again on the next run.
				if (permissions.isEmpty())
					m_periodicPermissionsCheckAction.setCanceled();
			}
		}, 500, DateUtils.MINUTE_IN_MILLIS);
		m_periodicPermissionsCheckAction.scheduleRun();
	}

	@Handler(declaredIn = CmdCode.class, key = "PERMISSIONS_FILTER_OUT_AVAILABLE")
	public List<String> handleFilterAvailablePermissions(List<String> permisions)
	{
		// Collects the permissions not yet granted, in input order; an empty input gives an empty
		// list. PermissionRegisterGuiModule relies on this result to find missing descriptors.
		List<String> result = new ArrayList<>();

		for (int i = 0; i < permisions.size(); i++)
		{
			String permission = permisions.get(i);
			if (!isPermissionAvailable(permission))
				result.add(permission);
		}

		return result;
	}

	@Handler(declaredIn = EventCode.class, key = "ON_OPTIONAL_PERMISSION_REJECTED")
	public void handleOptionalPermissionRejected(String permission)
	{
		m_rejectedPermissions.onOptionalPermissionRejected(permission);
	}

	@Handler(declaredIn = CmdCode.class, key = "PERMISSIONS_PROCESS_SYSTEM_RESPONSE")
	public void handlePermissionsRequestResponse(PermissionSystemRequestResult response)
	{
		for (Map.Entry<String, Integer> entry : response.getResponses().entrySet())
		{
			String permission = entry.getKey();
			// Any result other than PERMISSION_GRANTED is recorded as a rejection in the system
			// dialog.
			if (entry.getValue() == PackageManager.PERMISSION_GRANTED)
			{
				CommandHelper.postEvent(com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED, permission);
				// A grant also clears the optional-permission reject count, so the permission can
				// be asked for again.
				m_rejectedPermissions.notifyPermissionGranted(permission);
			}
			else
			{
				m_rejectedPermissions.addSystemDialogRejectedPermission(permission);
			}
		}

		// Posted only after every entry is processed, so listeners see the updated rejection
		// state.
		CommandHelper.postEvent(EventCode.ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE, response);
	}

	@Handler(declaredIn = CmdCode.class, key = "PERMISSIONS_GET_REJECTED_IN_PAST")
	public Collection<String> handleRejectedInPasts(List<String> permissions)
	{
		Set<String> rejectedInPast = m_rejectedPermissions.getRejectedPermissions();
		// Returns the intersection of the input with past rejections as a set; for example, [A, B,
		// A] with only A rejected gives {A}.
		Set<String> result = new HashSet<>(permissions.size());
		for (String permission : permissions)
		{
			if (rejectedInPast.contains(permission))
				result.add(permission);
		}

		return result;
	}

	@Handler(declaredIn = CmdCode.class, key = "REQUEST_PERMISSIONS")
	public void handleRequestPermissions(PermissionRequest requestMessage)
	{
		PermissionRequestData requestData = requestMessage.getRequestData();
		// Before Android M, permissions are granted at install time. In that case, as with a
		// request whose permissions are already granted, the request finishes at once with success
		// true and no dialog is shown.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)
			&& !PermissionsHelper.checkPermissionsFromDescriptors(requestData.getRequiredPermissions()))
		{
			// Request code 100 must match the check in handleRequestPermissionsFinished, which
			// uses it to pick out this result.
			GuiTools.requestPermissions(requestMessage.getCaller(), 100, requestData);
		}
		else
		{
			PermissionRequestFinishedResponse response = new PermissionRequestFinishedResponse(
				true,
				requestData.getClientOperation(),
				requestData.getClientData());

			CommandHelper.postEvent(EventCode.ON_REQUEST_PERMISSIONS_FINISHED, response);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTIVITY_RESULT")
	public void handleRequestPermissionsFinished(ExternalActivityResult response)
	{
		// Results of other external activities are ignored.
		if (response.getRequestCode() == 100)
		{
			Intent responseIntent = response.getIntent();
			if (responseIntent == null)
			{
				Logger.error(PermissionsGuiModule.class, "handleRequestPermissionsFinished() - response intent is null");
				// Without the intent no finished event is posted, so a waiting caller gets no
				// answer.
				return;
			}

			// Success means RESULT_OK; a missing client operation extra defaults to 0.
			PermissionRequestFinishedResponse requestReponse = new PermissionRequestFinishedResponse(
				response.getResultCode() == Activity.RESULT_OK,
				responseIntent.getIntExtra("EXTRA_CLIENT_OPERATION", 0),
				Serialized.fromIntentExtra(responseIntent, "EXTRA_CLIENT_DATA"));

			CommandHelper.postEvent(EventCode.ON_REQUEST_PERMISSIONS_FINISHED, requestReponse);
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED")
	public boolean isOptionalPermissionRequestEnabled(String permission)
	{
		return m_rejectedPermissions.isOptionalPermissionRequestEnabled(permission);
	}

	@Handler(declaredIn = CmdCode.class, key = "PERMISSIONS_IS_AVAILABLE")
	public boolean isPermissionAvailable(String name)
	{
		return PermissionsHelper.checkPermissions(name);
	}
}
