/*
 * Sends the CheckOut message with MessageType and DeviceKind "Android" to the same check-in URL as
 * CheckInRequest, at priority 3. It keeps the base handleResponse, so the result stays RESULT_OK
 * unless something sets it.
 */
package com.quanorix.mdmcore.core.requests.clientcommands;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Trida pro MDM odhlaseni zarizeni od serveru.
 */
public class CheckOutRequest extends ClientCommand {

	/**
	 * Odpoji klienta od serveru.
	 * @param resultListener
     */
	public CheckOutRequest(OnResultListener resultListener) {
		super(resultListener, "CheckOut");
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict root = super.buildMessageBody();

		root.addStringProperty("DeviceKind", "Android");

		return root;
	}

	@Override
	public String getRequestUrl() {
		return getProfile().getCheckinUrl();
	}

	@Override
	public int getRequestPriority() {
		return REQUEST_PRIORITY_CHECKOUT;
	}

	@Override
	public boolean isPersistentRequest() {
		return false;
	}
}
