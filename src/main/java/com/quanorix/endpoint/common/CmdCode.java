/*
 * Defines endpoint command codes. Each Key string names a command, and each CmdCodeItem binds that
 * name to its parameter type. Both items are built by newCodeNoResult, so their result type is
 * NoData.
 */
package com.quanorix.endpoint.common;

import com.quanorix.commoncore.modules.repository.ApplicationRepositoryData;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class CmdCode extends CmdCodeFactory
{
	// CmdCode roots
	public interface Key
	{
		String DOWNLOAD_APPLICATION_FROM_REPOSITORY = "DOWNLOAD_APPLICATION_FROM_REPOSITORY";
		String REQUEST_PERMISSIONS_SD_CARD = "REQUEST_PERMISSIONS_SD_CARD";
	}

	// CmdCode items		(aliases)

	public static final CmdCodeItem<ApplicationRepositoryData, NoData> DOWNLOAD_APPLICATION_FROM_REPOSITORY = newCodeNoResult(Key.DOWNLOAD_APPLICATION_FROM_REPOSITORY, ApplicationRepositoryData.class);
	/**
	 * The parameter, SdCardWritePermissionRequest, carries the requesting Fragment together with
	 * its request data.
	 */
	public static final CmdCodeItem<SdCardWritePermissionRequest, NoData> REQUEST_PERMISSIONS_SD_CARD = newCodeNoResult(Key.REQUEST_PERMISSIONS_SD_CARD, SdCardWritePermissionRequest.class);
}
