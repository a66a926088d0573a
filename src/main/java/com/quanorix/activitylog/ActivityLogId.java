/*
 * Lists the activity log event types, each paired with a feature category and a numeric id that
 * parse maps back to a constant. Ids are unique but not contiguous; for example 6 to 9 belong to
 * no constant.
 */
package com.quanorix.activitylog;

import androidx.annotation.NonNull;

public enum ActivityLogId
{
	NO_ID(CategoryId.OTHER, -1),
	APP_UPDATED(CategoryId.OTHER, 1),
	BUY_LICENSE(CategoryId.OTHER, 2),
	LICENSE_CHANGED(CategoryId.OTHER, 3),
	REFERRAL_CODE_APPLIED(CategoryId.OTHER, 4),
	YOUR_REFERRAL_CODE_APPLIED(CategoryId.OTHER, 5),
	NUMBER_BLOCKED(CategoryId.ANTISPAM, 10),
	DETECTION_MODULES_UPDATED(CategoryId.ANTIVIRUS, 20),
	FIRST_SCAN_SCAN_FINISHED(CategoryId.ANTIVIRUS, 21),
	ON_DEMAND_SCAN_FINISHED(CategoryId.ANTIVIRUS, 22),
	ON_CHARGER_SCAN_FINISHED(CategoryId.ANTIVIRUS, 23),
	SCHEDULED_SCAN_FINISHED(CategoryId.ANTIVIRUS, 24),
	APPLICATION_SCANNED(CategoryId.ANTIVIRUS, 25),
	NEW_APP_SCANNED(CategoryId.ANTIVIRUS, 26),
	FILE_SCANNED(CategoryId.ANTIVIRUS, 27),
	THREAT_RESOLVED(CategoryId.ANTIVIRUS, 28),
	ON_EXTERNAL_MEDIA_SCAN_FINISHED(CategoryId.ANTIVIRUS, 29),
	BROWSER_INSTALLED(CategoryId.ANTIPHISHING, 30),
	WEB_SITES_SCANNED(CategoryId.ANTIPHISHING, 31),
	WEB_SITES_BLOCKED(CategoryId.ANTIPHISHING, 32),
	SMS_COMMANDS_USED(CategoryId.ANTITHEFT, 40),
	SIM_CHANGED(CategoryId.ANTITHEFT, 41),
	DEVICE_LOCKED(CategoryId.ANTITHEFT, 42),
	UNLOCK_ATTEMPT(CategoryId.ANTITHEFT, 43),
	DATA_ROAMING(CategoryId.SECURITY_AUDIT, 50),
	CELL_ROAMING(CategoryId.SECURITY_AUDIT, 51),
	UNKNOWN_SOURCES(CategoryId.SECURITY_AUDIT, 52),
	DEBUG_MODE(CategoryId.SECURITY_AUDIT, 53),
	OPEN_WIFI(CategoryId.SECURITY_AUDIT, 54),
	LOW_MEMORY(CategoryId.SECURITY_AUDIT, 55),
	SCAN_NETWORK(CategoryId.CONNECTED_HOME, 56),
	SCAN_DEVICE(CategoryId.CONNECTED_HOME, 57),
	BACKUP_SUCCESS(CategoryId.OTHER, 58),
	RESTORE_SUCCESS(CategoryId.OTHER, 59),
	DETECTION_RESOLVED(CategoryId.ANTIVIRUS, 60),
	SAFE_LAUNCH(CategoryId.BANKING_PROTECTION, 61),
	UNSAFE_LAUNCH(CategoryId.BANKING_PROTECTION, 62);

	/**
	 * Linear search over values(); the first constant with a matching id wins, and an unknown id
	 * such as 6 or 100 yields NO_ID rather than null, as does -1 itself.
	 */
	public static @NonNull
	ActivityLogId parse(int id)
	{
		ActivityLogId res = NO_ID;

		for (ActivityLogId item : ActivityLogId.values())
		{
			if (item.getId() == id)
			{
				res = item;
				break;
			}
		}

		return res;
	}

	/**
	 * The numeric id returned by getId and matched by parse.
	 */
	public final int m_id;

	private ActivityLogId(@NonNull CategoryId categoryId, int id)
	{
		m_id = id;
	}

	public int getId()
	{
		return m_id;
	}
}
