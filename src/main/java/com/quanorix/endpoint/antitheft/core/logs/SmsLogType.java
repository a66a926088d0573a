/*
 * Lists the kinds of SMS log entries. Each has a persistent numeric id and exactly one of two
 * links: a command type for commands sent, or a reply type for replies received. The three static
 * lookups scan all constants in order and return the first match or null. AntitheftSmsLogItem uses
 * them to turn a stored id, an incoming reply or an outgoing command into its log type.
 */
package com.quanorix.endpoint.antitheft.core.logs;

import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReply;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

/**
 * Used for matching SmsReply and its SmsCommandType
 * 
 */
public enum SmsLogType
{
	LOCK_SENT(1, null, SmsCommandType.LOCK),

	UNLOCK_SENT(2, null, SmsCommandType.UNLOCK),

	FIND_SENT(3, null, SmsCommandType.FIND),

	WIPE_SENT(4, null, SmsCommandType.WIPE),

	SIREN_SENT(5, null, SmsCommandType.SIREN),

	FACTORY_RESET_SENT(6, null, SmsCommandType.FACTORY_RESET),

	LOCK_CONFIRMED(7,
			SmsReplyType.LOCK_CONFIRM, null),

	UNLOCK_CONFIRMED(8,
			SmsReplyType.UNLOCK_CONFIRM, null),

	FIND_CONFIRMED(9,
			SmsReplyType.FIND_CONFIRM, null),

	WIPE_CONFIRMED(10,
			SmsReplyType.WIPE_CONFIRM, null),

	SIREN_CONFIRMED(11,
			SmsReplyType.SIREN_CONFIRM, null),

	FACTORY_RESET_CONFIRMED(12,
			SmsReplyType.FACTORY_RESET_CONFIRM, null),

	WIPE_STARTED(13,
			SmsReplyType.WIPE_STARTED, null),

	WIPE_FINISHED(14,
			SmsReplyType.WIPE_FINISHED, null),

	WIPE_FINISHED_FACTORY_RESET_STARTED(15,
			SmsReplyType.WIPE_FINISHED_FACTORY_RESET_STARTED, null),

	FIND_LOCATION_RECEIVED(16,
			SmsReplyType.FIND_LOCATION, null),

	FIND_UNAVAILABLE(17,
			SmsReplyType.FIND_UNAVAILABLE, null),

	DEVICE_LOST_OR_STOLEN(18,
			SmsReplyType.DEVICE_LOST_OR_STOLEN, null);

	/**
	 * AntitheftSmsLogItem.write persists this id, so renumbering a constant changes how records
	 * already stored are read back.
	 */
	public int m_id;

	public SmsReplyType m_smsReplyType;

	public SmsCommandType m_smsCommandType;

	private SmsLogType(int id, SmsReplyType smsReplyType, SmsCommandType smsCommandQuestion)
	{
		m_id = id;
		m_smsReplyType = smsReplyType;
		m_smsCommandType = smsCommandQuestion;
	}

	public int getId()
	{
		return m_id;
	}

	public SmsReplyType getSmsReplyType()
	{
		return m_smsReplyType;
	}

	public SmsCommandType getSmsCommandType()
	{
		return m_smsCommandType;
	}

	/**
	 * The null check on reply.getType() stops a reply without a type from matching LOCK_SENT,
	 * whose reply type is null. The reply itself must not be null.
	 */
	public static SmsLogType getLogTypeBySmsReply(SmsReply reply)
	{
		for (SmsLogType item : values()) {
			if (reply.getType() != null && reply.getType() == item.getSmsReplyType()) {
				return item;
			}
		}
		return null;
	}

	public static SmsLogType getLogTypeById(int id)
	{
		for (SmsLogType item : values()) {
			if (item.getId() == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * A null type returns null here instead of matching LOCK_CONFIRMED, the first constant whose
	 * command type is null.
	 */
	public static SmsLogType getLogTypeBySmsCommandType(SmsCommandType type)
	{
		for (SmsLogType item : values()) {
			if (type != null && type == item.getSmsCommandType()) {
				return item;
			}
		}

		return null;
	}
}
