/*
 * Wraps one address string that round-trips through a PropertiesHolder under the key "address":
 * write stores it in a new holder given to the writer, and read takes it back from the reader's
 * holder.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Serializable holder of a local mirror address.
 */
public class LocalMirrorItem implements ISerializableItem {
    public String m_address;

    public String getAddress() {
        return m_address;
    }

    @Override
    public void read(IPropertiesReader _holder) {
        // The key must match the one used in write.
        m_address = _holder.getPropertiesHolder().getString("address");
    }

    public void setAddress(String m_address) {
        this.m_address = m_address;
    }

    @Override
    public void write(IPropertiesWriter _holder) {
        PropertiesHolder holder = new PropertiesHolder();
        holder.setString("address", m_address);
        _holder.setPropertiesHolder(holder);
    }
}
