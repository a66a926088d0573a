/*
 * Builds a "SecurityProduct" status log. Its Data dict holds the application's display name,
 * looked up through the platform PackageManager for the app's own package, and the build version.
 * The dict is then attached under Data to the inherited body.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Entity that reports the security product name and version
 */
public class SecurityProductLogRequest extends MDMStatusLog {

	public SecurityProductLogRequest() {
		super("SecurityProduct");
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict body = new MdmMessageObjectDict();

		PackageManager packageManager = AndroidApiServiceManager.get(PackageManager.class);
		// The app's own package name is the lookup key, so Name is whatever label the installed
		// package carries.
		body.addStringProperty("Name", packageManager.getAppName(packageManager.getPackageName()));
		body.addStringProperty("Version", BuildInfo.getBuildVersion());

		MdmMessageObjectDict mdmMessageObjectDict = super.buildMessageBody();

		// Data = dict
		mdmMessageObjectDict.addObject("Data", body);
		return mdmMessageObjectDict;
	}
}
