/*
 * Holds a response code and message, keeping the code both as the given hexadecimal text and as
 * its parsed number, which isError compares with 0.
 */
package com.quanorix.commontools.common.property;

import com.quanorix.utilities.StringUtils;

public class EcpResponse implements IEcpResponse {
    public String m_responseCodeHex;
    public long   m_responseCode;
    public String m_responseErrorMessage;

    public EcpResponse(String code, String message) {
        m_responseCodeHex = code;
        m_responseErrorMessage = message;

        if (!StringUtils.isNullOrEmpty(m_responseCodeHex)) {
            // The code is hexadecimal, e.g. "1F" gives 31. An empty or null code leaves 0, and
            // values above 7FFFFFFFFFFFFFFF throw NumberFormatException.
            m_responseCode = Long.parseLong(code, 16);
        }
    }

    @Override
    public long getResponseCode() {
        return m_responseCode;
    }

    @Override
    public String getResponseCodeHex() {
        return m_responseCodeHex;
    }

    @Override
    public String getResponseMessage() {
        return m_responseErrorMessage;
    }

    @Override
    public boolean isError() {
        // Only a non-zero parsed code counts as an error, so an empty or missing code reads as
        // success.
        return IEcpResponse.super.isError();
    }
}
