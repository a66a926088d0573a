/*
 * Keeps all of a trusted contact's data (name, phone numbers, notification flag, lock-screen flag)
 * in one PropertiesHolder, which read and write exchange whole with the serializer. The list index
 * lives outside that holder, so write does not serialize it; it is set through setIndex and copied
 * by clone.
 */
package com.quanorix.antitheftcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

import java.util.List;

public class TrustedContact implements ISerializableListItem {

	static {
		new TrustedContact("", null);
	}

	public PropertiesHolder m_propertiesHolder = new PropertiesHolder();
	public int m_index;

	/**
	 * Default constructor is required for deserialization
	 */
	public TrustedContact() {
		// Only the notification flag is set here; the lock-screen flag stays absent, which
		// isEnabledShowOnLockScreen reads as true, so both constructors end up shown on the lock
		// screen.
		setEnableNotifications(true);
	}

	public TrustedContact(String contactName, List<String> phoneNumbers) {
		super();
		setName(contactName);
		setPhoneNumbers(phoneNumbers);
		setEnableNotifications(true);
		setShowOnLockScreen(true);
	}

	@Override
	public TrustedContact clone() {
		TrustedContact clone = new TrustedContact();
		// The clone gets the holder returned by PropertiesHolder.clone instead of sharing this
		// instance's reference; it also replaces the notification default set by the no-argument
		// constructor.
		clone.m_propertiesHolder = m_propertiesHolder.clone();
		clone.m_index = m_index;

		return clone;
	}

	@Override
	public int getIndex() {
		return m_index;
	}

	public String getName() {
		return m_propertiesHolder.getString("name");
	}

	/**
	 * @return list of all phone numbers connected to concrete contact
	 */
	public List<String> getPhoneNumbers() {
		return m_propertiesHolder.getStrings("numbers");
	}

	/**
	 * @return true if concrete contact should be notified
	 */
	public boolean isEnabledNotifications() {
		return m_propertiesHolder.getBoolean("notifications");
	}

	public boolean isEnabledShowOnLockScreen() {
		// A holder without the key, for example one read from data that never stored it, counts as
		// shown on the lock screen.
		if (!m_propertiesHolder.contains("showOnLockScreen")) {
			return true;
		} else {
			return m_propertiesHolder.getBoolean("showOnLockScreen");
		}
	}

	@Override
	public void read(IPropertiesReader reader) {
		// The holder is replaced wholesale, so defaults set by the constructor are discarded and
		// only the stored keys remain.
		m_propertiesHolder = reader.getPropertiesHolder();
	}

	/**
	 * mark concrete contact to be/not to be notified
	 * 
	 * @param enable
	 */
	public void setEnableNotifications(boolean enable) {
		m_propertiesHolder.setBoolean("notifications", enable);
	}

	@Override
	public void setIndex(int index) {
		m_index = index;
	}

	public void setName(String contactName) {
		m_propertiesHolder.setString("name", contactName);
	}

	public void setPhoneNumbers(List<String> phoneNumbers) {
		m_propertiesHolder.setStrings("numbers", phoneNumbers);
	}

	public void setShowOnLockScreen(boolean show) {
		m_propertiesHolder.setBoolean("showOnLockScreen", show);
	}

	@Override
	public void write(IPropertiesWriter writer) {
		writer.setPropertiesHolder(m_propertiesHolder);
	}
}
