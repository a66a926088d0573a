/*
 * Wraps a collection of protection status entries as a "ProtectionStatus" status log.
 * buildMessageBody takes the inherited body dict and puts the array from getProtectionStatusDict
 * under "Data". That array holds one dict per entry, with the entry's three resource ids and its
 * creation time in seconds. Each ProtectionStatus takes its creation time when it is constructed,
 * and a caller can override that time before the message is built.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.util.Collection;

/**
 * Data object for Android Logs Protection Status
 */
public class MDMProtectionStatusLogRequest extends MDMStatusLog {
	/**
	 * Kept by reference and walked every time the body is built, so later changes to the
	 * collection show up in the next message. An empty collection gives an empty Data array.
	 */
	public Collection<MDMProtectionStatusLogRequest.ProtectionStatus> m_protectionStatusLogs;

	public MDMProtectionStatusLogRequest(Collection<MDMProtectionStatusLogRequest.ProtectionStatus> protectionStatusLogs) {
		super("ProtectionStatus");
		m_protectionStatusLogs = protectionStatusLogs;
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict messageBody = super.buildMessageBody();

		MdmMessageObject protectionStatusDict = getProtectionStatusDict();
		// Data = [dict]
		messageBody.addObject("Data", protectionStatusDict);

		return messageBody;
	}

	/**
	 * Creates protection status log entity.
	 * @return protection status log entity
	 */
	public final MdmMessageObject getProtectionStatusDict() {
		MdmMessageObjectArray protectionStatusArray = new MdmMessageObjectArray();
		for (ProtectionStatus protectionStatus : m_protectionStatusLogs) {
			MdmMessageObjectDict protectionDict = new MdmMessageObjectDict();
			protectionDict.addIntegerProperty("Feature", protectionStatus.m_moduleResourceId);
			protectionDict.addIntegerProperty("Problem", protectionStatus.m_problemResourceId);
			protectionDict.addIntegerProperty("Status", protectionStatus.m_statusResourceId);
			// Truncating division turns milliseconds into whole seconds before the narrowing cast
			// to int; for example, 5,999 ms becomes 5.
			protectionDict.addIntegerProperty("Timestamp", (int) (protectionStatus.m_createdTime / 1000));
			protectionStatusArray.addObject(protectionDict);
		}

		return protectionStatusArray;
	}

	/**
	 * Helper entity that holds the protection status data
	 */
	public static class ProtectionStatus {
		public int m_notificationId;
		/**
		 * Set to the construction time in milliseconds; setCreatedTime replaces it.
		 */
		public long m_createdTime = System.currentTimeMillis();
		public int m_moduleResourceId;
		public int m_statusResourceId;
		public int m_problemResourceId;

		/**
		 * The arguments come in the order notification, module, problem, status, which is not the
		 * field order: the problem id is the third argument and the status id the fourth.
		 */
		public ProtectionStatus(int notificationId, int moduleResourceId, int problemResourceId, int statusResourceId) {
			m_notificationId = notificationId;
			m_moduleResourceId = moduleResourceId;
			m_statusResourceId = statusResourceId;
			m_problemResourceId = problemResourceId;
		}

		/**
		 * Determine equality by notification id.
		 * @param comparedObject compared object
		 * @return true, if comparedObject is ProtectionStatus and its notification id is the same
		 */
		@Override
		public boolean equals(Object comparedObject) {
			// Only the notification id is compared, so collection operations that use equals, such
			// as contains or remove, match two entries by that id even when their resource ids or
			// times differ.
			return comparedObject instanceof ProtectionStatus && m_notificationId == ((ProtectionStatus) comparedObject).m_notificationId;
		}

		public void setCreatedTime(long time) {
			m_createdTime = time;
		}

		public void setProblemResourceId(int resourceId) {
			m_problemResourceId = resourceId;
		}
	}
}
