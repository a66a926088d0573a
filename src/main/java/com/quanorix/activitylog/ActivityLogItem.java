/*
 * Mutable activity log record holding an event id, time, two info strings, a count and an
 * aggregation flag, with setters that return this so calls can be chained. Its equals and hashCode
 * compare content rather than identity, and equals lets an aggregation-enabled item match another
 * that differs only in its number.
 */
package com.quanorix.activitylog;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.utilities.StringUtils;

public class ActivityLogItem implements ILogItem
{
	static
	{
		ActivityLogId noActivityLogId = ActivityLogId.NO_ID;
	}

	public int m_index;
	public long m_time;
	public final ActivityLogId m_activityLogId;
	public String m_additionalInfoString;
	public String m_additionalInfoString2;
	public int m_additionalInfoNumber;
	public boolean m_dataAggregationEnabled;


	public ActivityLogItem(@NonNull ActivityLogId activityLogId)
	{
		m_activityLogId = activityLogId;
	}


	@Override
	public boolean equals(Object obj)
	{
		boolean res = false;

		if (obj instanceof ActivityLogItem)
		{
			ActivityLogItem activityLogItem = ((ActivityLogItem) obj);

			// The id and both info strings, read through the non-null getters, must match; time
			// and record id never take part.
			if (getActivityLogId().equals(activityLogItem.getActivityLogId()))
			{
				if (getAdditionalInfoString().equals(activityLogItem.getAdditionalInfoString()))
				{
					if (getAdditionalInfoString2().equals(activityLogItem.getAdditionalInfoString2()))
					{
						// Example: this item has aggregation on and number 3, the other has it off
						// and number 5; this.equals(other) is true while other.equals(this) is
						// false, so the result depends on which side is called.
						if (getAdditionalInfoNumber() == activityLogItem.getAdditionalInfoNumber() ||
							isDataAggregationEnabled())
						{
							res = true;
						}
					}
				}
			}
		}

		return res;
	}


	public ActivityLogId getActivityLogId()
	{
		return m_activityLogId;
	}


	public int getAdditionalInfoNumber()
	{
		return m_additionalInfoNumber;
	}


	public @NonNull
	String getAdditionalInfoString()
	{
		return StringUtils.nonNull(m_additionalInfoString);
	}


	public @NonNull
	String getAdditionalInfoString2()
	{
		return StringUtils.nonNull(m_additionalInfoString2);
	}


	@Override
	public int getRecordId()
	{
		return m_index;
	}


	public long getTime()
	{
		return m_time;
	}


	@Override
	public int hashCode()
	{
		int res = 0;

		// Adds the id and both string hashes but leaves out the number, so items that equals
		// matches only through aggregation still share a hash; the int sum wraps on overflow.
		res += m_activityLogId.getId();
		res += getAdditionalInfoString().hashCode();
		res += getAdditionalInfoString2().hashCode();

		return res;
	}


	public boolean isDataAggregationEnabled()
	{
		return m_dataAggregationEnabled;
	}


	public ActivityLogItem setAdditionalInfoNumber(int additionalInfoNumber)
	{
		m_additionalInfoNumber = additionalInfoNumber;
		return this;
	}


	public ActivityLogItem setAdditionalInfoString(String additionalInfoString)
	{
		m_additionalInfoString = additionalInfoString;
		return this;
	}


	public ActivityLogItem setAdditionalInfoString2(String additionalInfoString2)
	{
		m_additionalInfoString2 = additionalInfoString2;
		return this;
	}


	public ActivityLogItem setDataAggregationEnabled(boolean isDataAggregationEnabled)
	{
		m_dataAggregationEnabled = isDataAggregationEnabled;
		return this;
	}


	@Override
	public void setRecordId(int recordId)
	{
		m_index = recordId;
	}


	public ActivityLogItem setTime(long time)
	{
		m_time = time;
		return this;
	}
}
