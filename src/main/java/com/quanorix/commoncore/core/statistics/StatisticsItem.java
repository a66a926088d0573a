package com.quanorix.commoncore.core.statistics;

import com.quanorix.commoncore.core.logs.ILogItem;

/**
 * Model class used to represent Statistics log objects.
 * Each StatisticsItem (log record) holds the value of one statistics field for one day.
 */
public class StatisticsItem implements ILogItem {

	/* StatisticsItem fields */
	public int m_index;
	public int m_statisticsItemId;
	public int m_value;

	/**
	 * Start of the day the value belongs to
	 */
	public long m_date; // as timestamp

	/**
	 * Arguments are (type id, value, day start); m_index stays 0 until setRecordId is called.
	 */
	public StatisticsItem(int itemId, int value, long date) {
		m_statisticsItemId = itemId;
		m_value = value;
		m_date = date;
	}


	/**
	 * Int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
	 */
	public void addValue(int value) {
		m_value += value;
	}

	public long getDate() {
		return m_date;
	}

	@Override
	public int getRecordId() {
		return m_index;
	}

	public int getStatisticsId() {
		return m_statisticsItemId;
	}

	public int getValue() {
		return m_value;
	}

	@Override
	public void setRecordId(int id) {
		m_index = id;
	}

	/**
	 * Sets within {@link StatisticsItem} a new Value for a specific Statistics Field.
	 * Does NOT modify also the respective log record in db.
	 * @param updatedValue - the value that this {@link StatisticsItem}'s {@link #getValue()} will return.
	 */
	public void updateValue(int updatedValue) {
		m_value = updatedValue;
	}
}
