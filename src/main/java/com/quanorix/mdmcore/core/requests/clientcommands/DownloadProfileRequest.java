package com.quanorix.mdmcore.core.requests.clientcommands;

import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

import java.net.URL;

/** Trida pro obstarani noveho profilu.
 */
public class DownloadProfileRequest extends MdmRequestBase {
	/** Url, takova jaka se predala v konstruktoru; nedojde ke konverzi na lowercase...	 */
	public String m_enrollUrl;

	/** Cache pro konvertovanou URL pri vraceni metodou getRequestUrl */
	public URL m_requestUrl = null;

	/**
	 * Priprava stazeni profilu ze zadane uplne adresy
	 * @param resultListener
	 * @param enrollUrl - cela adresa, ze ktere se maji objekty stahnout
	 */
	public DownloadProfileRequest(OnResultListener resultListener, String enrollUrl) {

		super(resultListener);

		m_enrollUrl = enrollUrl;
	}

	@Override
	public String buildRawRequest() {
		StringBuilder builder = new StringBuilder();
		// Append possible parameters from original URL
		if ((m_requestUrl != null) && (m_requestUrl.getQuery() != null)) {
			builder.append(m_requestUrl.getQuery());
		}
		// Append own parameters
		builder.append("&").append("directprofile").append("=").append(1);
		builder.append("&").append("AppVersion").append("=").append(5);

		return builder.toString();
	}

	@Override
	public String getHttpMethod() {
		return "GET";
	}

	@Override
	public String getRequestUrl() {
		try {
			// The URL is parsed again on every call. If parsing fails, null is returned and
			// m_requestUrl keeps its previous value.
			m_requestUrl = new URL(m_enrollUrl);
			return m_requestUrl.toString();
		}
		catch (Exception e) {
			Logger.warning(DownloadProfileRequest.class, "getRequestUrl() - wrong enrollment data", e);
			return null;
		}
	}

	@Override
	public void handleResponse(MdmMessage message) {
		// An EMPTY container is reported as a network error. Otherwise the result has error code 0
		// and carries the container as its data.
		MdmResultBase result = MdmRequestBase.RESULT_NETWORK_ERROR;
		MDMPayloadContainer payloadContainer = MDMPayloadContainer.parseMdmMessage(message);

		if (payloadContainer != MDMPayloadContainer.EMPTY) {
			result = new MdmResultBase(payloadContainer);
		}
		setResult(result);
	}

	@Override
	public int getRequestPriority() {
		return REQUEST_PRIORITY_PROFILE_DOWNLOAD_REQUEST;
	}

	@Override
	public boolean isPersistentRequest() {
		return false;
	}
}
