/*
 * Reports a new push registration token to the server as a TokenUpdate message posted to the
 * profile's check-in URL, with inherited priority 4 and as a persistent request, since
 * isPersistentRequest is not overridden.
 */
package com.quanorix.mdmcore.core.requests.clientcommands;

import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Třídá informuje server o změně Token value 
 */
public class UpdateGcmTokenRequest extends ClientCommand {

	public PushMessageRegistration m_gcmId;
	
	/**
	 * inicializace pozadavku
	 * 
	 * @param resultListener
	 * @param gcmId - nové id
	 */
	public UpdateGcmTokenRequest(OnResultListener resultListener, PushMessageRegistration gcmId) {
		super(resultListener, "TokenUpdate");

		m_gcmId = gcmId;
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict root = super.buildMessageBody();
		root.addStringProperty("DeviceKind", "Android");

		// The id string is turned into bytes with the platform default charset and sent
		// base64-encoded; m_gcmId and its id must be non-null here.
		root.addBase64Data("Token", m_gcmId.getRegistrationId().getBytes());

		return root;
	}

	@Override
	public String getRequestUrl() {
		return getProfile().getCheckinUrl();
	}
}
