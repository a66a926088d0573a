package com.quanorix.commongui.gui.common.controllers;

import androidx.fragment.app.Fragment;

import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * an abstract class that provides a mechanism to request certain permissions and then asynchronously process the permission grant response
 * to use this class correctly it is necessary to do 2 things:
 * 1. call {@link #requestPermissions(PermissionRequestData)} with the required permission data
 * 2. call {@link #setReadyToProcessPermissionResponses()} once the subclass is ready to process the response.
 * responses received before that are kept until then
 */
public abstract class PermissionsAwarePageController extends PageController
{
	/**
	 * Holds the latest response until the controller is ready; a newer response replaces one not
	 * yet delivered.
	 */
	public PermissionRequestFinishedResponse m_permissionRequestResponse;
	public boolean m_responseOperationReady;

	@Handler(declaredIn = EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
	private void handleRequestPermissionResponse(final PermissionRequestFinishedResponse response)
	{
		m_permissionRequestResponse = response;
		processPermissionResponse();
	}

	public final void processPermissionResponse()
	{
		// Delivers only when a response is pending and the subclass has declared itself ready;
		// otherwise the response stays stored until setReadyToProcessPermissionResponses.
		if (m_permissionRequestResponse != null && m_responseOperationReady)
		{
			onPermissionRequestResponse(m_permissionRequestResponse.isSucceed(), m_permissionRequestResponse.getClientOperation(),
										m_permissionRequestResponse.getClientData());
			// Cleared after delivery so each response reaches onPermissionRequestResponse once,
			// however often this method is called again.
			m_permissionRequestResponse = null;
		}

	}

	public void requestPermissions(PermissionRequestData permissionRequestData)
	{
		CommandHelper.send(CmdCode.REQUEST_PERMISSIONS, new PermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData));
	}

	/**
	 * marks the controller as ready and processes a pending response, if any
	 */
	public void setReadyToProcessPermissionResponses()
	{
		m_responseOperationReady = true;
		processPermissionResponse();
	}

	/**
	 * Does nothing by default; subclasses override it to act on the result.
	 */
	@SuppressWarnings("unused")
	public void onPermissionRequestResponse(boolean permissionsGranted, int clientOperation, Serialized<?> clientData)
	{
	}
}
