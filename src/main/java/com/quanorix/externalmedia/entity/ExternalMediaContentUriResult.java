/*
 * Reports the outcome of getting a content URI as a Code. The String constructor marks success but
 * keeps no copy of the URI.
 */
package com.quanorix.externalmedia.entity;

import androidx.annotation.NonNull;

public class ExternalMediaContentUriResult {
    public Code m_resultCode;

    public ExternalMediaContentUriResult(@NonNull String contentUri) {
        this.m_resultCode = Code.SUCCESSFUL;
    }

    public ExternalMediaContentUriResult(Code resultCode) {
        this.m_resultCode = resultCode;
    }

    public Code getResultCode() {
        return m_resultCode;
    }

    public enum Code {
        SUCCESSFUL, ERROR, INTENT_ERROR
    }
}
