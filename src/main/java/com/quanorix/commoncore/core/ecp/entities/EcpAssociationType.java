/*
 * Lists the ECP association kinds, each paired with the string constant sent for it.
 */
package com.quanorix.commoncore.core.ecp.entities;

import com.quanorix.framework.proguard.Keep;

public enum EcpAssociationType {
	@Keep
	AUTHENTICATED("ASSOC_AUTHENTICATED"),
	@Keep
	ANTITHEFT("ASSOC_ANTITHEFT"),
	@Keep
	ANONYMOUS("ASSOC_ANONYMOUS"),
	@Keep
	MANAGED("ASSOC_MANAGED");

	public final String m_associationType;

	private EcpAssociationType(String associationType) {
		m_associationType = associationType;
	}


	/**
	 * Returns the ASSOC_-prefixed constant, not the enum name.
	 */
	public String getEcpConstant() {
		return m_associationType;
	}
}
