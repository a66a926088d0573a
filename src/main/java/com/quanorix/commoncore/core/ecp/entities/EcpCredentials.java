/*
 * Wraps a Credentials pair with a credential type and a hash type label, and the two shorter
 * constructors delegate to the full one with the hash type "NONE".
 */
package com.quanorix.commoncore.core.ecp.entities;

import androidx.annotation.NonNull;

import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Credentials class that can contain password hash
 */
public class EcpCredentials {
	public Credentials m_credentials;
	public String m_credentialsHashType;
	public EcpCredentialType m_type;

	public EcpCredentials(@NonNull String userName, @NonNull String password, @NonNull EcpCredentialType type) {
		this(new Credentials(userName, password), "NONE", type);
	}


	public EcpCredentials(@NonNull Credentials credentials, @NonNull EcpCredentialType type) {
		this(credentials, "NONE", type);
	}

	/**
	 * A null or empty username or password is only logged as an error, and the object is still
	 * built with those values, so callers that must reject such input have to check it themselves.
	 */
	public EcpCredentials(@NonNull Credentials credentials, @NonNull String credentialsHashType, @NonNull EcpCredentialType type) {
		if (StringUtils.isNullOrEmpty(credentials.getUsername())) {
			Logger.error(EcpCredentials.class, "userName cannot be empty");
		}
		if (StringUtils.isNullOrEmpty(credentials.getPassword())) {
			Logger.error(EcpCredentials.class, "password cannot be empty");
		}

		m_credentials = credentials;
		m_credentialsHashType = credentialsHashType;
		m_type = type;
	}

	public String getCredentialsHashType() {
		return m_credentialsHashType;
	}

	/**
	 * Username and password are read from the wrapped Credentials on each call rather than kept in
	 * fields here.
	 */
	public String getPassword() {
		return m_credentials.getPassword();
	}

	public EcpCredentialType getType() {
		return m_type;
	}

	public String getUsername() {
		return m_credentials.getUsername();
	}

	public enum EcpCredentialType {
		AUTHORIZE_ONLY,
		ACCOUNT_OWNER,
		ACCOUNT_OWNER_ANTITHEFT,
		SECURITY_ADMIN,
		BUSINESS_ACCOUNT
	}
}
