/*
 * Sends the Authenticate check-in: ClientCommand adds MessageType, this class adds DeviceKind
 * "Android", and the message goes to the profile's check-in URL at priority 1, the smallest of the
 * priority constants.
 */
package com.quanorix.mdmcore.core.requests.clientcommands;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Prihlaseni klienta na server. Odesila se prihlasovaci message.
 */
public class CheckInRequest extends ClientCommand {

	/**
	 * Prihlasi klienta na server.
	 * 
	 * @param resultListener
	 */
	public CheckInRequest(OnResultListener resultListener) {
		super(resultListener, "Authenticate");
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict root = super.buildMessageBody();

		root.addStringProperty("DeviceKind", "Android");

		return root;
	}

	@Override
	public String getRequestUrl() {
		// The profile must already be set through setProfile.
		return getProfile().getCheckinUrl();
	}

	@Override
	public int getRequestPriority() {
		return REQUEST_PRIORITY_CHECKIN;
	}

	@Override
	public void handleResponse(MdmMessage xmlRequest) {
		super.handleResponse(xmlRequest);

		MdmMessage message = xmlRequest;
		// A missing reply and the shared MdmMessage.EMPTY instance, compared by reference, both
		// set code 30; any other reply keeps the earlier result, RESULT_OK by default.
		if (message == null) {
			setResult(RESULT_GENERAL_ERROR);
		} else if (message == MdmMessage.EMPTY) {
			setResult(RESULT_GENERAL_ERROR);
		}
	}

	@Override
	public boolean isPersistentRequest() {
		return false;
	}
}
