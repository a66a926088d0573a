/*
 * Extends the common EventCode with an event whose payload is ApplicationRepositoryData, the same
 * type the DOWNLOAD_APPLICATION_FROM_REPOSITORY command takes. The parent is named in full because
 * this class reuses its simple name.
 */
package com.quanorix.endpoint.common;

import com.quanorix.commoncore.modules.repository.ApplicationRepositoryData;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

public class EventCode extends com.quanorix.commoncore.common.EventCode
{
	// EventCode roots
	public interface Key extends com.quanorix.commoncore.common.EventCode.Key
	{
		String REPOSITORY_NEW_APP_DOWNLOAD = "REPOSITORY_NEW_APP_DOWNLOAD";
	}

	// EventCode items		(aliases)
	public static final EventCodeItem<ApplicationRepositoryData> REPOSITORY_NEW_APP_DOWNLOAD = EventCodeFactory.newEventCode(Key.REPOSITORY_NEW_APP_DOWNLOAD, ApplicationRepositoryData.class);
}
