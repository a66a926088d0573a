/*
 * Represents a trusted SIM identified by a name and an IMSI, both kept in a PropertiesHolder that
 * read and write exchange whole with the serializer. equals and hashCode use only those two values
 * and ignore the index, so two entries at different list positions with the same name and IMSI are
 * equal.
 */
package com.quanorix.antitheftcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class TrustedSim implements ISerializableListItem {
	static {
		new TrustedSim("", "");
	}

	public PropertiesHolder m_propertieHolder = new PropertiesHolder();
	public int m_index;

	/**
	 * Default constructor is required for deserialization
	 */
	public TrustedSim() {
	}

	public TrustedSim(String name, String imsi) {
		super();
		setName(name);
		setIMSI(imsi);
	}

	@Override
	public TrustedSim clone() {
		TrustedSim clone = new TrustedSim();
		// The clone receives the holder from PropertiesHolder.clone, not this instance's
		// reference, plus the same index.
		clone.m_propertieHolder = m_propertieHolder.clone();
		clone.m_index = m_index;

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TrustedSim))
			return false;

		TrustedSim another = (TrustedSim) obj;

		return getIMSI().equals(another.getIMSI()) && getName().equals(another.getName());
	}

	@Override
	public int hashCode() {
		String imsi = getIMSI();
		String name = getName();
		// Combines the two hashes as 31 times the IMSI hash plus the name hash, with null counting
		// as 0; if both values are null the result is 0, matching how equals compares only IMSI
		// and name.
		return 31 * (imsi == null ? 0 : imsi.hashCode()) + (name == null ? 0 : name.hashCode());
	}

	public String getIMSI() {
		return m_propertieHolder.getString("imsi");
	}

	@Override
	public int getIndex() {
		return m_index;
	}

	public String getName() {
		return m_propertieHolder.getString("name");
	}

	@Override
	public void read(IPropertiesReader reader) {
		// Replaces the holder outright, so values set before read are discarded.
		m_propertieHolder = reader.getPropertiesHolder();
	}

	public void setIMSI(String imsi) {
		m_propertieHolder.setString("imsi", imsi);
	}

	@Override
	public void setIndex(int index) {
		m_index = index;
	}

	public void setName(String name) {
		m_propertieHolder.setString("name", name);
	}

	@Override
	public void write(IPropertiesWriter writer) {
		writer.setPropertiesHolder(m_propertieHolder);
	}
}
