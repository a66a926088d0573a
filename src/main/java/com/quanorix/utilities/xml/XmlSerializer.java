/*
 * Static entry points that turn ISerializableItem objects into strings of NODE elements and back.
 * Serializing runs item.write against an XmlWriter and returns the text it buffered. Deserializing
 * wraps the text in an r root, parses it with XmlReader.next, creates the item through its
 * no-argument constructor and lets it read from the reader. Failures are logged and give null for
 * a single item, or leave that element out of a list, rather than throwing.
 */
package com.quanorix.utilities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.LinkedList;

public class XmlSerializer
{
	private static final String DOMAIN_TAG = "r";
	public static final String NODE_TAG = "NODE";
	public static final String NODE_ID_ATTR = "ID";
	public static final String NODE_VALUE_ATTR = "VALUE";
	public static final String NODE_TYPE_ATTR = "TYPE";

	/**
	 * Shared 1/0 codes for booleans stored in VALUE and for the list flag in TYPE; as Integer they
	 * are compared with equals against parsed values.
	 */
	public static final Integer TRUE_VALUE = 1;
	public static final Integer FALSE_VALUE = 0;

	@SuppressWarnings("all")
	public static <T extends ISerializableItem> T deserializeItem(Class<T> clazz, String xml)
	{
		T item = null;
		if (!StringUtils.isNullOrEmpty(xml))
		{
			XmlReader propReader = new XmlReader();
			try
			{
				// False means the text didn't parse, so item stays null and no instance is
				// created.
				if (propReader.next(getXmlDomainTags(xml)))
				{
					item = clazz.newInstance();
					item.read(propReader);
				}
			}
			catch (Exception ex)
			{
				Logger.error(XmlSerializer.class, "deserialize ex:", ex);
			}
		}
		return item;
	}

	/**
	 * One XmlReader serves every string because next replaces its holder each time. The index
	 * counts every input string, including empty and failed ones, so for "a", "", "b" the items
	 * get indexes 0 and 2.
	 */
	public static <T extends ISerializableListItem> LinkedList<T> deserializeListItems(Class<T> clazz,
			LinkedList<String> xml)
	{
		LinkedList<T> deserializedItems = new LinkedList<>();

		if (xml != null)
		{
			XmlReader propReader = new XmlReader();

			int index = 0;
			for (String sSingleXml : xml)
			{
				if (!sSingleXml.equals(""))
				{
					try
					{
						if (propReader.next(getXmlDomainTags(sSingleXml)))
						{

							T itemToDeserialize = clazz.newInstance();
							itemToDeserialize.read(propReader);
							itemToDeserialize.setIndex(index);
							deserializedItems.add(itemToDeserialize);
						}
					}
					catch (Exception ex)
					{
						Logger.error(XmlSerializer.class, "deserializeListItems ex:", ex);
					}
				}
				index++;
			}
		}

		return deserializedItems;
	}

	// Wraps the node fragments in a single root element so they parse as one document
	private static String getXmlDomainTags(String xml)
	{
		// The writer emits sibling NODE elements with no root, which is not a well-formed document
		// on its own.
		return '<' + DOMAIN_TAG + '>' + xml + "</" + DOMAIN_TAG + '>';
	}

	public static <T extends ISerializableItem> String serializeItem(T item)
	{
		// Stays null for a null item or when writing throws.
		String sRet = null;
		if (item != null)
		{
			try
			{
				IPropertiesWriter propWriter = new XmlWriter();
				item.write(propWriter);
				sRet = ((XmlWriter) propWriter).next();
			}
			catch (Exception e)
			{
				Logger.error(XmlSerializer.class, e);
			}
		}
		return sRet;
	}
}
