package com.quanorix.antispamcore.core.tasks.operations;

import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.smstoolapi.CallLogItem;

import java.util.LinkedList;
import java.util.List;

/**
 * HistoryTaskOperation holds the parameters of a history task
 * together with its computed result.
 */
public class HistoryTaskOperation {

	public int m_age;
	public int m_maxCount;
	public EventCodeItem m_replyCode;
	public LinkedList<AntispamHistoryItem> m_result;
	public List<CallLogItem> m_callLogItems;

	public HistoryTaskOperation(int age, int maxCount, EventCodeItem replyCode, List<CallLogItem> callLogItems){
		m_age = age;
		m_maxCount = maxCount;
		m_replyCode = replyCode;
		m_callLogItems = callLogItems;
	}


	/**
	 * Gets maximum age of history item
	 * @return Age
	 */
	public int getAge(){
		return m_age;
	}

	/**
	 * Gets raw (unprocessed) data from call log
	 * @return List of call log items
	 */
	public List<CallLogItem> getCallLogItems(){
		return m_callLogItems;
	}

	/**
	 * Gets maximum history length
	 * @return History length
	 */
	public int getMaxCount(){
		return m_maxCount;
	}

	/**
	 * Gets event code to reply with
	 * @return Event code to fire (Antispam)
	 */
	public EventCodeItem getReplyCode(){
		return m_replyCode;
	}

	/**
	 * Gets result of history
	 * @return List of History items
	 */
	public LinkedList<AntispamHistoryItem> getResult() {
		return m_result;
	}

	/**
	 * Sets result of history
	 * @param result List of history items
	 */
	public void setResult(LinkedList<AntispamHistoryItem> result) {
		m_result = result;
	}

	/**
	 * Hash and equality use only age, max count and reply code. The call log items and the
	 * computed result are left out, so an operation with a result equals one without. Keep both
	 * methods over the same fields.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		// Integer.valueOf(x).hashCode() is x itself, so this is 31 * 0 + m_age.
		result = prime * result + Integer.valueOf(m_age).hashCode();
		result = prime * result + Integer.valueOf(m_maxCount).hashCode();
		result = prime * result + ((m_replyCode == null) ? 0 : m_replyCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The classes must match exactly, so a subclass instance is never equal to this class.
		if (HistoryTaskOperation.class != obj.getClass()) {
			return false;
		}
		HistoryTaskOperation other = (HistoryTaskOperation) obj;
		if (m_age != other.m_age) {
			return false;
		}
		if (m_maxCount != other.m_maxCount) {
			return false;
		}
		if (m_replyCode == null) {
			if (other.m_replyCode != null) {
				return false;
			}
		} else if (!m_replyCode.equals(other.m_replyCode)) {
			return false;
		}
		return true;
	}

}
