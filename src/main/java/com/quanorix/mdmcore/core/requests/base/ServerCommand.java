/*
 * Builds the client's poll for the next server command: the body carries Status "Idle" from
 * MDMStatusType, plus CommandUUID when set, sent at priority 5 and not kept as persistent.
 */
package com.quanorix.mdmcore.core.requests.base;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Zakládní třída pro všechny MDM serverové metody
 */
public class ServerCommand extends MDMStatusType {

	// kód serverového UUID commandu
	public String m_commandUuid;

	public static String COMMAND_UUID = "CommandUUID";  
	
	public ServerCommand(OnResultListener resultListener) {
		// vychozi status je "Idle"
		super(resultListener, "Idle");
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict root = super.buildMessageBody();

		// Only null leaves the key out; an empty string is still written, unlike Status.
		if (m_commandUuid != null) {
			root.addStringProperty(COMMAND_UUID, m_commandUuid);
		}
		return root;
	}

	@Override
	public int getRequestPriority() {
		return REQUEST_PRIORITY_SERVER_COMMAND;
	}

	@Override
	public boolean isPersistentRequest() {
		return false;
	}
}
