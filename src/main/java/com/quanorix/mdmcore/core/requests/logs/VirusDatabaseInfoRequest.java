/*
 * Builds a "VirusDBInfo" status log. The Data dict carries the virus database's full version
 * string and its build time, and it is attached to the inherited body.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Entity that reports the virus database version and date.
 */
public class VirusDatabaseInfoRequest extends MDMStatusLog {

	public VirusDatabaseInfoRequest() {
		super("VirusDBInfo");
	}

	public final void addVirusDatabaseInformation(MdmMessageObjectDict body) {
		// Any exception is logged and swallowed, so the message is still built. If the version
		// lookup throws, Data stays empty; if only the build time lookup throws, Data holds
		// Version alone.
		try {
			body.addStringProperty("Version", VirusDatabase.getFullVersion());
			body.addIntegerProperty("Date", VirusDatabase.getBuildTime());
		} catch (Exception e) {
			Logger.error(VirusDatabaseInfoRequest.class, "addVirusDatabaseInformation() ", e);
		}
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict body = new MdmMessageObjectDict();

		addVirusDatabaseInformation(body);

		MdmMessageObjectDict mdmMessageObjectDict = super.buildMessageBody();

		// Data = dict
		mdmMessageObjectDict.addObject("Data", body);
		return mdmMessageObjectDict;
	}
}
