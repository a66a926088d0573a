/*
 * Pairs account credentials with an export-license flag; the get-licenses handler stores one, and
 * the later activation step reads both through the getters.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.commontools.common.entities.Credentials;

public class ActivationUsingAccountDescriptor {
	public final Credentials m_credentials;
	public final boolean m_isExportLicense;

	public ActivationUsingAccountDescriptor(Credentials credentials, boolean isExportLicense) {
		m_credentials = credentials;
		m_isExportLicense = isExportLicense;
	}

	public Credentials getCredentials() {
		return m_credentials;
	}

	public boolean isExportLicense() {
		return m_isExportLicense;
	}
}
