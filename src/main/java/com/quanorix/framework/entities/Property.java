/*
 * Holds one key and one value in public fields, read back through plain getters.
 */
package com.quanorix.framework.entities;

public class Property {
	public String m_key;
	public Object m_value;

	public Property(String key, Object value) {
		m_key = key;
		m_value = value;
	}

	public String getKey() {
		return m_key;
	}

	public Object getValue() {
		return m_value;
	}

	/**
	 * Stores the boolean as the String "true" or "false", not as a Boolean.
	 */
	public Property(String property, boolean value)	{
		this(property, String.valueOf(value));
	}
}
