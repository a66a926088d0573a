/*
 * Keeps an ordered list of string key/value entries that serializable items fill on write and
 * query on read. Typed setters store values as text through String.valueOf, with booleans as 1/0
 * and enums as their ordinal. Typed getters parse the first matching entry back and fall back to
 * 0, false, null or "" when the key is missing or the text won't parse. Single-value setters
 * replace only the first entry with the key and append the new one at the end. setStrings removes
 * every entry with the key and appends one list-flagged entry per value. Read-only mode is
 * reported as a logged error from the single-value setters.
 */
package com.quanorix.utilities.serializable;

import androidx.annotation.Nullable;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.xml.XmlSerializer;

import java.util.LinkedList;
import java.util.List;

public class PropertiesHolder
{
	/**
	 * One key/value pair; m_isListItem marks entries added by setStrings or read with a TYPE of 1,
	 * and equals ignores it.
	 */
	public static class Entry
	{
		public String m_nodeId;
		public String m_value;
		public boolean m_isListItem;

		public Entry(String nodeId, String value)
		{
			m_nodeId = nodeId;
			m_value = value;
		}

		public Entry(String nodeId, boolean isListItem, String value)
		{
			m_nodeId = nodeId;
			m_isListItem = isListItem;
			m_value = value;
		}

		@Override
		public boolean equals(@Nullable Object o)
		{
			if (o instanceof Entry)
			{
				Entry e = (Entry) o;
				if (getNodeId().equals(e.getNodeId()))
				{
					return getValue().equals(e.getValue());
				}
			}
			return false;
		}

		public String getNodeId()
		{
			return m_nodeId;
		}

		public Object getValue()
		{
			return m_value;
		}

		public boolean isListItem()
		{
			return m_isListItem;
		}
	}

	public LinkedList<Entry> m_properties;
	public boolean m_readOnly;

	public PropertiesHolder()
	{
		m_properties = new LinkedList<>();
	}

	/**
	 * Keeps the passed list itself rather than a copy, so changes made through this holder show up
	 * in the caller's list.
	 */
	public PropertiesHolder(LinkedList<Entry> properties)
	{
		m_properties = properties;
	}

	public final void checkReadOnly()
	{
		if (m_readOnly)
		{
			Logger.error(PropertiesHolder.class, "checkReadOnly() - Entity is in readOnly mode");
		}
	}

	/**
	 * Walks backwards so that removing index i doesn't shift entries not yet visited; every entry
	 * with the key goes, list-flagged or not.
	 */
	public void clearStrings(String key)
	{
		for (int i = m_properties.size() - 1; i >= 0; --i)
		{
			Entry prop = m_properties.get(i);
			if (prop.getNodeId().equals(key))
			{
				m_properties.remove(i);
			}
		}
	}

	/**
	 * A key stored with an empty string still counts as present, since only a missing entry gives
	 * null.
	 */
	public boolean contains(String key)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			return true;
		}
		return false;
	}

	public final Entry findProperty(String key)
	{
		for (Entry prop : m_properties)
		{
			if (prop.getNodeId().equals(key))
			{
				return prop;
			}
		}
		return null;
	}

	public LinkedList<Entry> getAllProperties()
	{
		return m_properties;
	}

	/**
	 * Only text that parses to 1 (compared with TRUE_VALUE) gives true; "0", other numbers,
	 * non-numbers and missing keys all give false.
	 */
	public boolean getBoolean(String key)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			try
			{
				Integer iBoolValue = Integer.parseInt(sValue);
				return XmlSerializer.TRUE_VALUE.equals(iBoolValue);
			}
			catch (Exception e)
			{
				Logger.verbose(PropertiesHolder.class, "getBoolean() - problem with converting value");
			}
		}
		return false;
	}

	/**
	 * The stored text is an ordinal: with constants A, B, C, "1" yields B, while "3", a negative
	 * number or a non-number is caught and gives null.
	 */
	public <T extends Enum<T>> T getEnum(String key, Class<T> enumType)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			try
			{
				Integer iEnumValue = Integer.parseInt(sValue);

				T[] enums = enumType.getEnumConstants();
				return enums[iEnumValue];
			}
			catch (Exception e)
			{
				Logger.verbose(PropertiesHolder.class, "getInt() - problem with converting value");
			}
		}
		return null;
	}

	/**
	 * A missing key and an unparsable value both return 0, so they can't be told apart from a
	 * stored 0.
	 */
	public int getInt(String key)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			try
			{
				int iValue = Integer.parseInt(sValue);

				return iValue;
			}
			catch (Exception e)
			{
				Logger.verbose(PropertiesHolder.class, "getInt() - problem with converting value");
			}
		}
		return 0;
	}

	public long getLong(String key)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			try
			{
				long lValue = Long.parseLong(sValue);

				return lValue;
			}
			catch (Exception e)
			{
				Logger.verbose(PropertiesHolder.class, "getLong() - problem with converting value");
			}
		}
		return 0L;
	}

	/**
	 * A missing key yields "" rather than null.
	 */
	public String getString(String key)
	{
		String sValue = readFirstKey(key);
		if (sValue != null)
		{
			return sValue;
		}
		return "";
	}

	public LinkedList<String> getStrings(String key)
	{
		return readAllKeys(key);
	}

	/**
	 * Collects the value of every entry with the key in list order, list-flagged or not, so a
	 * value set by setFirstkey is included too; no match gives an empty list.
	 */
	public final LinkedList<String> readAllKeys(String key)
	{
		LinkedList<String> ret = new LinkedList<>();
		for (Entry entry : m_properties)
		{
			if (entry.getNodeId().equals(key))
			{
				ret.add((String) entry.getValue());
			}
		}
		return ret;
	}

	/**
	 * Returns the first match's value, or null when no entry has the key.
	 */
	public final String readFirstKey(String key)
	{
		Entry entry = findProperty(key);
		Object result = entry != null ? entry.getValue() : null;
		return (String) result;
	}

	public void setBoolean(String key, boolean value)
	{
		// Stores "1" or "0", the same codes getBoolean and the XML TYPE attribute use.
		setFirstkey(key, value ? XmlSerializer.TRUE_VALUE : XmlSerializer.FALSE_VALUE);
	}

	public <T extends Enum<T>> void setEnum(String key, Enum<T> value)
	{
		setFirstkey(key, value.ordinal());
	}

	/**
	 * Removes only the first entry with the key and appends the new one at the end, so the key
	 * moves to the back of the order; a null value just deletes it. If the key had several list
	 * entries, only the first goes and the rest remain.
	 */
	public final void setFirstkey(String key, Object value)
	{
		checkReadOnly();
		for (Entry prop : m_properties)
		{
			if (prop.getNodeId().equals(key))
			{
				m_properties.remove(prop);
				// Leaving the loop right after remove keeps the for-each iterator from being
				// advanced over a changed list.
				break;
			}
		}

		if (value != null)
		{
			m_properties.add(new Entry(key, String.valueOf(value)));
		}
	}

	public void setInt(String key, int value)
	{
		setFirstkey(key, value);
	}

	public void setLong(String key, long value)
	{
		setFirstkey(key, value);
	}

	public void setReadOnlyMode()
	{
		m_readOnly = true;
	}

	public void setString(String key, String value)
	{
		// Null becomes "" so the key is kept, unlike setFirstkey with null, which deletes it.
		setFirstkey(key, value != null ? value : "");
	}

	/**
	 * Replaces all entries for the key with one list-flagged entry per value, appended at the end;
	 * a null list only clears the key.
	 */
	public void setStrings(String key, List<String> values)
	{
		clearStrings(key);
		if (values != null)
		{
			for (String sValue : values)
			{
				m_properties.add(new Entry(key, true, sValue));
			}
		}
	}

	/**
	 * The copy shares the same Entry objects rather than copying them, and starts writable
	 * whatever this holder's mode is.
	 */
	@Override
	public PropertiesHolder clone()
	{
		PropertiesHolder propertiesHolder = new PropertiesHolder();
		for (Entry e : m_properties)
		{
			propertiesHolder.m_properties.add(e);
		}

		return propertiesHolder;
	}
}
