/*
 * Represents one anti-theft SMS log entry: either a command sent or a reply received, with its
 * phone number, time, status and raw text. It round-trips through a PropertiesHolder in write and
 * read, which store type and status by numeric id and look them back up with
 * SmsLogType.getLogTypeById and STATUS.getById. Parsed values such as IMEI or coordinates are
 * never stored. getDataFromSms extracts them from the raw text on first request and caches the
 * map, so every typed getter shares one parse.
 */
package com.quanorix.endpoint.antitheft.core.logs;

import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType.DataType;
import com.quanorix.endpoint.antitheft.core.helpers.SmsParserHelper;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

import java.util.Map;

/**
 * Item helper structure for sms log
 * 
 */
public class AntitheftSmsLogItem implements ILogItem, ISerializableListItem
{
	/**
	 * Status structure for record
	 * 
	 */
	public static enum STATUS
	{
		/**
		 * Unspecified status of record.
		 */
		UNDEFINED(0),

		/**
		 * Sending is in progress
		 */
		SENDING(1),

		/**
		 * Failed to deliver the message.
		 */
		SENDING_FAILED(2),

		/**
		 * Message was sent successfully
		 */
		SENT(3),

		/**
		 * Message has expired.
		 */
		EXPIRED(4);

		public final int m_id;

		private STATUS(int id)
		{
			m_id = id;
		}

		public int getId()
		{
			return m_id;
		}

		/**
		 * Scans the constants in order and returns null for an id with no constant, for example 9;
		 * read then stores that null as the status.
		 */
		public static STATUS getById(int id)
		{
			for (STATUS item : values()) {
				if (item.getId() == id) {
					return item;
				}
			}

			return null;
		}
	}

	public long m_dateTime;

	public SmsLogType m_type;

	public String m_phoneNumber;

	/**
	 * Starts as UNDEFINED so write can call getId on a new item; read may replace it with null
	 * when the stored id is unknown.
	 */
	public STATUS m_status = STATUS.UNDEFINED;

	public String m_rawSms;

	public int m_id;

	/**
	 * Cache filled by getDataFromSms; write does not persist it, so after read it stays null until
	 * first requested.
	 */
	public Map<DataType, String> m_dataFromSms;

	/**
	 * Position in the owning list, kept apart from m_id; write does not persist it.
	 */
	public int m_listIndex;

	/**
	 * @return Raw Sms
	 */
	public String getRawSms()
	{
		return m_rawSms;
	}

	public SmsLogType getType()
	{
		return m_type;
	}

	public final Map<DataType, String> getDataFromSms()
	{
		// Parses only when the type carries a reply type. The six _SENT types have none, so the
		// map stays null and every typed getter returns null. m_type must be set first or this
		// throws. Once cached, the map is kept even if setRawSms later changes the text.
		if (m_type.getSmsReplyType() != null && m_dataFromSms == null) {
			m_dataFromSms = SmsParserHelper.extractDataFromSms(m_type.getSmsReplyType(), m_rawSms);
		}
		return m_dataFromSms;
	}

	public String getDeviceId()
	{
		return getDataFromSms() == null ? null : getDataFromSms().get(DataType.DEVICE_ID);
	}

	public String getImei()
	{
		return getDataFromSms() == null ? null : getDataFromSms().get(DataType.IMEI);
	}

	public String getImsi()
	{
		return getDataFromSms() == null ? null : getDataFromSms().get(DataType.IMSI);
	}

	public Double getLatitude()
	{
		String value = getDataFromSms() == null ? null : getDataFromSms().get(DataType.LATITUDE);
		// Double.valueOf throws NumberFormatException if the extracted text is not a number.
		return value == null ? null : Double.valueOf(value);
	}

	public Double getLongitude()
	{
		String value = getDataFromSms() == null ? null : getDataFromSms().get(DataType.LONGITUDE);
		return value == null ? null : Double.valueOf(value);
	}

	public Integer getAccuracy()
	{
		String value = getDataFromSms() == null ? null : getDataFromSms().get(DataType.ACCURACY);
		// Integer.valueOf throws NumberFormatException for non-integer text, such as "12.5".
		return value == null ? null : Integer.valueOf(value);
	}

	@Override
	public int getRecordId()
	{
		return m_id;
	}

	/**
	 * @return the dateTime
	 */
	public long getDateTime()
	{
		return m_dateTime;
	}

	public String getPhoneNumber()
	{
		return m_phoneNumber;
	}

	public void setType(SmsLogType type)
	{
		m_type = type;
	}

	/**
	 * @param dateTime
	 *            the dateTime to set
	 */
	public void setDateTime(long dateTime)
	{
		m_dateTime = dateTime;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		// Whitespace is stripped only here; read assigns the stored number directly without this
		// step.
		m_phoneNumber = StringUtils.removeWhiteChars(phoneNumber);
	}

	public STATUS getStatus()
	{
		return m_status;
	}

	public void setStatus(STATUS status)
	{
		m_status = status;
	}

	/**
	 * Sets raw sms to this record
	 * @param rawSms
	 */
	public void setRawSms(String rawSms)
	{
		m_rawSms = rawSms;
	}

	@Override
	public int getIndex()
	{
		return m_listIndex;
	}

	@Override
	public void setIndex(int index)
	{
		m_listIndex = index;
	}

	@Override
	public void setRecordId(int id)
	{
		m_id = id;
	}

	@Override
	public void write(IPropertiesWriter out)
	{
		PropertiesHolder holder = new PropertiesHolder();
		// The ID_INDEX key holds the record id m_id, not m_listIndex. m_type and m_status must be
		// non-null here, or getId throws.
		holder.setInt(ID_INDEX, m_id);
		holder.setString(ID_PHONE_NUMBER, m_phoneNumber);
		holder.setInt(ID_TYPE, m_type.getId());
		holder.setInt(ID_STATUS, m_status.getId());
		holder.setLong(ID_DATETIME, m_dateTime);
		holder.setString(ID_RAW_SMS, m_rawSms);

		out.setPropertiesHolder(holder);
	}

	@Override
	public void read(IPropertiesReader in)
	{
		PropertiesHolder holder = in.getPropertiesHolder();
		m_id = holder.getInt(ID_INDEX);
		m_phoneNumber = holder.getString(ID_PHONE_NUMBER);
		// An id with no matching constant gives a null type, which later makes getDataFromSms
		// throw.
		m_type = SmsLogType.getLogTypeById(holder.getInt(ID_TYPE));
		m_status = STATUS.getById(holder.getInt(ID_STATUS));
		m_dateTime = holder.getLong(ID_DATETIME);
		m_rawSms = holder.getString(ID_RAW_SMS);
	}

	private static final String ID_INDEX = "ID_INDEX";

	private static final String ID_PHONE_NUMBER = "ID_PHONE_NUMBER";

	private static final String ID_TYPE = "ID_TYPE";

	private static final String ID_DATETIME = "ID_DATETIME";

	private static final String ID_RAW_SMS = "ID_RAW_SMS";

	private static final String ID_STATUS = "ID_STATUS";
}
