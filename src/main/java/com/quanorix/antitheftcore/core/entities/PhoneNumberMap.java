package com.quanorix.antitheftcore.core.entities;

import com.quanorix.commoncore.androidapi.Contacts;

import java.util.HashMap;

/**
 * Map indexed by phone number.
 * <p>
 * Provides getting and putting data under probably different notations of the same phone number (i.e. +420777222 and
 * 00420777222).
 *
 * @param <T> Type of data saved in map.
 */
public class PhoneNumberMap<T> {
	public HashMap<String, T> m_data = new HashMap<>();

	/**
	 * Gets data for input phone number.
	 *
	 * @param phoneNumber Phone number.
	 * @return Data.
	 */
	public T getDataForPhoneNumber(String phoneNumber) {
		// An exact key match returns at once. The linear scan below runs only on a miss, or when
		// the stored value is null.
		T data = m_data.get(phoneNumber);

		/* found correct data */
		if (data != null) {
			return data;
		}

		/* try to find the same records with probably different notation of phone number */
		for (String key : m_data.keySet()) {
			if (Contacts.isSameNumber(phoneNumber, key)) {
				data = m_data.get(key);
				break;
			}
		}

		// Null when no key is the same number in any notation.
		return data;
	}

	/**
	 * Puts data for phone number to map.
	 *
	 * @param phoneNumber Phone number.
	 * @param data Data.
	 */
	public void putDataForPhoneNumber(String phoneNumber, T data) {
		// At most one entry is kept per number, so a new notation replaces the old key rather than
		// adding a second one. The break right after remove ends iteration before the changed key
		// set is used again.
		for (String key : m_data.keySet()) {
			if (Contacts.isSameNumber(phoneNumber, key)) {
				m_data.remove(key);
				break;
			}
		}

		m_data.put(phoneNumber, data);
	}
}
