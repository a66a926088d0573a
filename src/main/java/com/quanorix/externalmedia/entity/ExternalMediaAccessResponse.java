/*
 * Immutable holder for the result code and optional Intent returned for an external media access
 * request.
 */
package com.quanorix.externalmedia.entity;

import android.content.Intent;

import androidx.annotation.Nullable;

public class ExternalMediaAccessResponse {
    public final int m_resultCode;
    public final Intent m_data;

    public ExternalMediaAccessResponse(int resultCode, @Nullable Intent data) {
        this.m_resultCode = resultCode;
        this.m_data = data;
    }

    public Intent getData() {
        return m_data;
    }

    public int getResultCode() {
        return m_resultCode;
    }
}
