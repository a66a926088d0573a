/*
 * Pairs a numeric activation result with a server error code. toString prints the result in
 * decimal and the server code through Long.toHexString, so a server code of 255 shows as ff and a
 * negative one as sixteen hex digits.
 */
package com.quanorix.commontools.common.entities;

import com.quanorix.utilities.StringUtils;

public class ActivationResultCodes {

	public int m_result;
	public long m_dexterError;

	public ActivationResultCodes(int result, long dexterError) {
		m_result = result;
		m_dexterError = dexterError;
	}

	public int getResult() {
		return m_result;
	}

	public long getServerError() {
		return m_dexterError;
	}

	@Override
	public String toString() {
		return StringUtils.format(false, "result: %d server: %s", m_result, Long.toHexString(m_dexterError));
	}
}
