/*
 * Resends a stored request. buildRawRequest returns the text held in MDMUnsentRequestData
 * unchanged, and the priority also comes from that object, so the resend builds no new message
 * body and keeps the original payload and priority.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.mdmcore.core.entities.MDMUnsentRequestData;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

/**
 * Class for resending older unsent messages.
 */
public class MDMUnsentRequest extends MdmRequestBase {

	public MDMUnsentRequestData m_requestData;

	public MDMUnsentRequest(MdmRequestBase.OnResultListener resultListener, MDMUnsentRequestData requestData) {
		super(resultListener);
		m_requestData = requestData;
	}

	@Override
	public String buildRawRequest() {
		return m_requestData.getRequestData();
	}

	public MDMUnsentRequestData getRequestData() {
		return m_requestData;
	}

	@Override
	public int getRequestPriority() {
		return m_requestData.getRequestPriority();
	}
}
