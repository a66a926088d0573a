/*
 * Holds the three texts shown on the lock screen: company name, email and message. It serializes
 * them through a PropertiesHolder under the keys "companyName", "email" and "message". read copies
 * values out of the reader's holder into the fields. write builds a fresh holder from the getters
 * and hands it to the writer, so the key strings in both methods must stay identical.
 */
package com.quanorix.antitheftcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class LockScreenInfoItem implements ISerializableItem {

	public String m_companyName;
	public String m_email;
	public String m_message;

	/**
	 * A single shared instance whose fields start as null; any setter called on it changes what
	 * every user of EMPTY sees.
	 */
	public static final LockScreenInfoItem EMPTY = new LockScreenInfoItem();

	public String getCompanyName() {
		return m_companyName;
	}

	public String getEmail() {
		return m_email;
	}

	public String getMessage() {
		return m_message;
	}

	@Override
	public void read(IPropertiesReader reader) {
		// Values are copied into fields here, so the reader's holder is not kept after read
		// returns.
		PropertiesHolder propertiesHolder = reader.getPropertiesHolder();

		setCompanyName(propertiesHolder.getString("companyName"));
		setEmail(propertiesHolder.getString("email"));
		setMessage(propertiesHolder.getString("message"));
	}

	public void setCompanyName(String companyName) {
		m_companyName = companyName;
	}

	public void setEmail(String email) {
		m_email = email;
	}

	public void setMessage(String message) {
		m_message = message;
	}

	@Override
	public void write(IPropertiesWriter writer) {
		// A new holder per call means the writer receives only these three keys.
		PropertiesHolder propertiesHolder = new PropertiesHolder();

		propertiesHolder.setString("companyName", getCompanyName());
		propertiesHolder.setString("email", getEmail());
		propertiesHolder.setString("message", getMessage());

		writer.setPropertiesHolder(propertiesHolder);
	}
}
