/*
 * Collects device, app and report details through chained setters, then renders them into one
 * attribute string in which each name;;;value pair is followed by ;__;. Most values are passed
 * through encryptValue with the configured key. Priority defaults to 13; setDumpType switches the
 * data type to application dump and the priority to 19. buildAttributes needs a data type, and it
 * reads the report hash of the CharonFile, so setCharonFile must be called first. Its "attributes"
 * entry embeds the ATTR_ text block from getExtraAttributes, and parse reads a pair list back into
 * Attribute objects.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import com.quanorix.commoncore.core.module.modules.charonreporting.CharonReportingStorageHelper;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.ems2.nativeapi.common.CharonFile.AnalyticsSubtype;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CharonAttributeBuilder
{
	private static final String ATTRIBUTE_TERMINATOR = ";__;";
	/**
	 * Default priority for reports that are not dumps; setDumpType replaces it with 19.
	 */
	public static int PRIORITY_STATISTICS = 13;

	public CharonAttributeBuilder()
	{
		m_priority = PRIORITY_STATISTICS;
	}

	/**
	 * Never returns null: null or empty input gives an empty list, and items that Attribute.parse
	 * rejects are dropped silently. For example "a;;;1;__;b;__;" yields a single attribute, a=1,
	 * because "b" has no value part.
	 */
	public static List<Attribute> parse(String attributesString)
	{
		List<Attribute> attributes = new ArrayList<>();
		if (!StringUtils.isNullOrEmpty(attributesString))
		{
			String[] items = attributesString.split(ATTRIBUTE_TERMINATOR);
			for (String item : items)
			{
				Attribute attribute = Attribute.parse(item);
				if (attribute != null)
				{
					attributes.add(attribute);
				}
			}
		}

		return attributes;
	}

	public CharonAttributeBuilder setDeviceId(String deviceId)
	{
		m_deviceId = deviceId;
		return this;
	}

	public CharonAttributeBuilder setCountry(String country)
	{
		m_country = country;
		return this;
	}

	public CharonAttributeBuilder setModel(String model)
	{
		m_model = model;
		return this;
	}

	public CharonAttributeBuilder setOsVersion(String osVersion)
	{
		m_osVersion = osVersion;
		return this;
	}

	public CharonAttributeBuilder setProductType(String productType)
	{
		m_productType = productType;
		return this;
	}

	public CharonAttributeBuilder setArchitecture(String architecture)
	{
		m_architecture = architecture;
		return this;
	}

	public CharonAttributeBuilder setDataType(CharonFile.AnalyticsSubtype dataType)
	{
		m_dataType = dataType;
		return this;
	}

	public CharonAttributeBuilder setEncryptionKey(byte[] encryptionKey)
	{
		m_encryptionKey = encryptionKey;
		return this;
	}

	public CharonAttributeBuilder setCharonFile(CharonFile charonFile)
	{
		m_charonFile = charonFile;
		return this;
	}

	public CharonAttributeBuilder setAppVersion(String appVersion)
	{
		m_appVersion = appVersion;
		return this;
	}

	public CharonAttributeBuilder setReportCreatedTimestamp(long reportCreatedTimestamp)
	{
		m_reportCreatedTimestamp = reportCreatedTimestamp;
		return this;
	}

	/**
	 * Also forces the data type to application dump and the priority to 19, so a later setDataType
	 * call replaces the data type but leaves priority 19. A null dump type keeps the debug type at
	 * 0, which leaves out the 52200 and 3220F entries in getExtraAttributes.
	 */
	public CharonAttributeBuilder setDumpType(CharonFile.ApplicationDumpType dumpType)
	{
		m_dataType = AnalyticsSubtype.APPLICATION_DUMP;
		if( dumpType != null )
		{
			m_debugType = dumpType.getId();
		}

		m_priority = 19;
		return this;
	}

	public CharonAttributeBuilder setSeatId(String seatId)
	{
		m_seatId = seatId;
		return this;
	}

	public AnalyticsSubtype getDataType()
	{
		return m_dataType;
	}

	public byte[] getEncryptionKey()
	{
		return m_encryptionKey;
	}
	
	public int getPriority()
	{
		return m_priority;
	}

	/**
	 * Without a data type, logs an error and returns an empty string. Otherwise the output holds
	 * six plain pairs and ten encrypted ones, in a fixed order.
	 */
	public String buildAttributes()
	{
		StringBuilder attributesBuilder = new StringBuilder();

		if (m_dataType != null) {

			appendAttribute(attributesBuilder, new Attribute("chc_pversion", "6"));
			appendAttribute(attributesBuilder, new Attribute("chc_sversion", "64"));

			// Both datetime entries and both hit dates share this one formatted creation time, and
			// sessionid reuses the same timestamp as raw milliseconds.
			String dateTime = simpleDateFormat.format(new Date(m_reportCreatedTimestamp));

			appendAttribute(attributesBuilder, new Attribute("chc_gmdatetime", dateTime));
			appendAttribute(attributesBuilder, new Attribute("chc_datetime", dateTime));
			appendAttribute(attributesBuilder, new Attribute("firsthitdate", encryptValue(dateTime)));
			appendAttribute(attributesBuilder, new Attribute("lasthitdate", encryptValue(dateTime)));

			appendAttribute(attributesBuilder, new Attribute("chc_valid", "1"));
			appendAttribute(attributesBuilder, new Attribute("rac_pversion", "1"));
			appendAttribute(attributesBuilder, new Attribute("datatype", encryptValue(String.valueOf(m_dataType.getId()))));
			appendAttribute(attributesBuilder, new Attribute("priority", encryptValue(String.valueOf(getPriority()))));
			// The key entry is the SHA1:-prefixed uppercase hex of the report hash, so this line
			// throws if m_charonFile was never set.
			appendAttribute(attributesBuilder, new Attribute("key", encryptValue( computeHash(m_charonFile.getReportHash()) )));
			appendAttribute(attributesBuilder, new Attribute("hitcount", encryptValue("1")));
			appendAttribute(attributesBuilder, new Attribute("firsthitdatedelta", encryptValue("1")));
			appendAttribute(attributesBuilder, new Attribute("sessionid", encryptValue(String.valueOf(m_reportCreatedTimestamp))));
			appendAttribute(attributesBuilder, new Attribute("clientcount", encryptValue("1")));

			// The whole nested ATTR_ block is encrypted as a single value, not attribute by
			// attribute.
			appendAttribute(attributesBuilder, new Attribute("attributes", encryptValue(getExtraAttributes())));

		} else {
			Logger.error( CharonAttributeBuilder.class, "Required dataType!");
		}

		return attributesBuilder.toString();
	}

	/**
	 * Formats the given bytes without hashing them: it writes the prefix SHA1: and then two
	 * uppercase hex digits per byte, so {0x0A, 0x1F} gives SHA1:0A1F.
	 */
	public final String computeHash(byte[] array)
	{
		StringBuilder hexBuilder = new StringBuilder();
		hexBuilder.append("SHA1:");
		for (byte b : array)
		{
			// %02x formats a negative byte as its unsigned value, so -1 becomes FF.
			hexBuilder.append(String.format("%02x", b).toUpperCase());
		}

		return hexBuilder.toString();
	}

	/**
	 * Uses whatever key is held at the time of the call, so setEncryptionKey must come before
	 * buildAttributes.
	 */
	public final String encryptValue(String value)
	{
		return CharonReportingStorageHelper.encryptString(value, m_encryptionKey);
	}

	/**
	 * Every pair, the last one included, is followed by the terminator, and parse splits entries
	 * on it.
	 */
	public final void appendAttribute(StringBuilder stringBuilder, Attribute attribute)
	{
		stringBuilder.append(attribute.toString());
		stringBuilder.append(ATTRIBUTE_TERMINATOR);
	}

	/**
	 * Builds ATTR_000<id>="value" lines, each ending in CRLF. The first three numeric entries are
	 * fixed, and product type is written under two ids. Device id, seat id and country appear only
	 * for application dumps. Reads m_dataType and m_charonFile without null checks, so both must
	 * be set.
	 */
	public String getExtraAttributes()
	{
		StringBuilder attributeBuilder = new StringBuilder();

		writeAttribute(attributeBuilder, "52EE1", 0x05, 8);
		writeAttribute(attributeBuilder, "52EED", 0x04, 8);
		writeAttribute(attributeBuilder, "52EE0", 0x199, 8);
		writeAttribute(attributeBuilder, "E2EEC", m_productType);
		writeAttribute(attributeBuilder, "E2EE2", m_appVersion);
		writeAttribute(attributeBuilder, "E2EF8", m_productType);
		writeAttribute(attributeBuilder, "D2EFB", m_model);
		writeAttribute(attributeBuilder, "D2EFE", m_architecture);

		/*  Priority is used for determining which groups of attributes charon is used. 13 is value for regular statistics. */
		writeAttribute(attributeBuilder, "32205", m_dataType.getId(), 2);
		writeAttribute(attributeBuilder, "321FC", m_priority, 2);

		if( m_debugType != 0) {
			// The debug type is appended as lowercase hex after a fixed 0x0000000 prefix; debug
			// type 3 gives 0x00000003.
			writeAttribute(attributeBuilder, "52200", "0x0000000" + Integer.toHexString(m_debugType));
		}

		writeAttribute(attributeBuilder, "E220A", m_charonFile.getReportFile());
		writeAttribute(attributeBuilder, "E220C", "Android " + m_osVersion);
		writeAttribute(attributeBuilder, "E220D", m_appVersion);

		if( m_dataType == AnalyticsSubtype.APPLICATION_DUMP )
		{
			writeAttribute(attributeBuilder, "62208", m_deviceId);
			writeAttribute(attributeBuilder, "D3DBD", m_seatId);
			writeAttribute(attributeBuilder, "D2EFD", m_country);
		}

		if( m_debugType != 0) {
			writeAttribute(attributeBuilder, "3220F", 2, 2);
		}

		return attributeBuilder.toString();
	}

	/**
	 * The pattern %0<padding>d writes the value in decimal, zero-padded, behind a 0x prefix.
	 * Priority 13 with padding 2 gives 0x13, and 5 with padding 8 gives 0x00000005.
	 */
	public final String writeAttributeValue(int value, int padding)
	{
		String attributeFormat = "%0" + padding + "d";
		return "0x" + StringUtils.format(false, attributeFormat, value);
	}

	/**
	 * With id 32205, value 1 and padding 2 this appends ATTR_00032205="0x01" followed by CRLF.
	 */
	public void writeAttribute(StringBuilder attributeBuilder, String fullId, int value, int padding)
	{
		attributeBuilder.append("ATTR_000");
		attributeBuilder.append(fullId);
		attributeBuilder.append("=\"");
		attributeBuilder.append(writeAttributeValue(value, padding));
		attributeBuilder.append("\"\r\n");
	}

	/**
	 * Writes the value verbatim; a null value is appended by StringBuilder as the text null.
	 */
	public void writeAttribute(StringBuilder attributeBuilder, String id, String rawValue)
	{
		attributeBuilder.append("ATTR_000");
		attributeBuilder.append(id);
		attributeBuilder.append("=\"");
		attributeBuilder.append(rawValue);
		attributeBuilder.append("\"\r\n");
	}

	/**
	 * One formatter per builder, with the US locale fixed so the digits and layout do not depend
	 * on the device locale.
	 */
	public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	public String m_deviceId;
	public String m_country;
	public String m_model;
	public String m_osVersion;
	public String m_productType;
	public String m_architecture;

	public AnalyticsSubtype m_dataType;
	public byte[] m_encryptionKey;
	public String m_seatId;

	public CharonFile m_charonFile;
	public String m_appVersion;
	public long m_reportCreatedTimestamp;
	/**
	 * Zero means no dump type was given; any other value adds the 52200 and 3220F entries.
	 */
	public int m_debugType;
	public int m_priority;
}
