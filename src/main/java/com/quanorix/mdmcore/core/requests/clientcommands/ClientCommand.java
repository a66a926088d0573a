/*
 * Base for client-sent messages: each body gets a MessageType key taken from the constructor
 * string, and buildMessage adds AppVersion and UDID to it afterwards.
 */
package com.quanorix.mdmcore.core.requests.clientcommands;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

/** Predek vsech klientskych requestu */
public abstract class ClientCommand extends MdmRequestBase {

	public String m_messageType;
	
	public ClientCommand(OnResultListener resultListener, String messageType){
		super(resultListener);
		m_messageType = messageType;
	}
	
	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict root = super.buildMessageBody();

		root.addStringProperty("MessageType", m_messageType);

		return root;
	}

	public String getMessageType(){
		return m_messageType;
	}

	@Override
	public int getRequestPriority() {
		// Subclasses that don't override this get priority 4, which UpdateGcmTokenRequest keeps.
		return REQUEST_PRIORITY_TOKEN_UPDATE;
	}
}
