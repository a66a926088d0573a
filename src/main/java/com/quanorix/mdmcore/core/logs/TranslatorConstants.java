/*
 * Holds the integer codes that the MDM log builders write into threat, status, task and component
 * records, most of them packed by compute into group, class and 16-bit value fields as the class
 * comment's diagram shows. The first argument to compute sorts the constants into groups: 0x16 for
 * scan and threat fields, 0x12 and 0x18 for protection status, application and task events, 0x0F
 * for the database-updated event, and 0x03 and 0x13 for component identifiers. UNDEFINED_VALUE
 * stands outside this scheme as the fallback the builders use when no mapping applies.
 */
package com.quanorix.mdmcore.core.logs;

/**
 * Translator constants.
 * <p/>
 * Each value is packed as:
 * <p/>
 * +----------+----------+---------------------------+
 * | 31...24  | 23...16  |      15...0               |
 * | group id | class id |  locale constant / value  |
 * +----------+----------+---------------------------+
 */
public class TranslatorConstants
{
	/**
	 * Computes the value from the particular arguments. See its details {@link TranslatorConstants}
	 */
	public static int compute(int groupId, int classId, int localeConstant)
	{
		// Uses addition rather than bitwise OR, so each part must fit its field: a localeConstant
		// above 0xFFFF carries into the class byte, a classId above 0xFF carries into the group
		// byte, and a groupId of 0x80 or more makes the result negative. Example: compute(0x16, 0,
		// 0x76) = 0x16000000 + 0 + 0x76 = 0x16000076.
		return (groupId << 24) + (classId << 16) + localeConstant;
	}

	/**
	 * The undefined value (constant and type)
	 */
	public static int UNDEFINED_VALUE = -1;

	/**
	 * Finished constant
	 */
	public static int ONDEMAND_LOG_STATUS_FINISHED = compute(0x16, 0, 0x76);

	/**
	 * Cancelled constant
	 */
	public static int ONDEMAND_LOG_STATUS_CANCELLED = compute(0x16, 0, 0x77);

	/**
	 * Scanner ID: on-demand constant
	 */
	public static int ON_DEMAND_SCAN_SCANNER_ID = compute(0x16, 0, 0x4D);

	/**
	 * Scanner ID: real-time constant
	 */
	public static int REALTIME_SCANNER_ID = compute(0x16, 0, 0x52);

	/**
	 * Scanner ID: first-scan constant
	 */
	public static int FIRST_SCAN_SCANNER_ID = compute(0x16, 0, 0xA3);

	/**
	 * Threat Type: risk-ware
	 */
	public static int THREAT_CATEGORY_RISKWARE = compute(0x16, 0, 0x44);

	/**
	 * Threat Type: trojan
	 */
	public static int THREAT_CATEGORY_TROJAN = compute(0x16, 0, 0x19);

	/**
	 * Threat Type: unwanted application
	 */
	public static int THREAT_CATEGORY_UNWANTED = compute(0x16, 0, 0x46);

	/**
	 * Threat Type: Apps Unsafe
	 */
	public static int THREAT_CATEGORY_UNSAFE = compute(0x16, 0, 0x45);

	/**
	 * Threat Type: test-virus
	 */
	public static int THREAT_CATEGORY_IDS_TEST_VIRUS = compute(0x16, 0, 0x1C);

	/**
	 * Reported by getThreatFlags for catch type 1; evaluates to 0x1600009E.
	 */
	public static int THREAT_VARIANT = compute(0x16, 0, 0x9E);

	/**
	 * Reported for catch type 2, one step above THREAT_VARIANT: 0x1600009F.
	 */
	public static int THREAT_PROBABLY_VARIANT = compute(0x16, 0, 0x9F);

	/**
	 * Object Type: file
	 */
	public static int TYPE_FILE = compute(0x16, 0, 0x26);

	/**
	 * Resolve Action: Quarantine
	 */
	public static int RESOLVE_ACTION_QUARANTINE = compute(0x16, 0, 0x22);

	/**
	 * Resolve Action: Delete
	 */
	public static int RESOLVE_ACTION_DELETED = compute(0x16, 0, 0x1E);

	/**
	 * Antivirus Event
	 */
	public static int ANTIVIRUS_DATABASE_UPDATED = compute(0x0F, 0, 0x31);

	/**
	 * Protection status codes are split across two groups: these use group 0x12 with class 0
	 * (0x12000015 here), and the ones further below use group 0x18 with class 2.
	 */
	public static int PROTECTION_STATUS_VD_OUT_OF_DATE = compute(0x12, 0, 0x15);

	public static int PROTECTION_STATUS_REALTIME_DISABLED = compute(0x12, 0, 0x04);

	public static int PROTECTION_STATUS_LICENSE_WILL_BE_EXPIRED = compute(0x12, 0, 0x0A);

	public static int PROTECTION_STATUS_LICENSE_EXPIRED = compute(0x12, 0, 0x0B);

	public static int PROTECTION_STATUS_PRODUCT_NOT_ACTIVATED = compute(0x12, 0, 0x14);

	/**
	 * The group 0x18, class 2 values climb from 0 (0x18020000 here); 19, 26 and 30 are skipped in
	 * this sequence.
	 */
	public static int PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET = compute(0x18, 2, 0);

	public static int PROTECTION_STATUS_UNINSTALL_PROTECTION_DISABLED = compute(0x18, 2, 1);

	public static int PROTECTION_STATUS_BLOCKED_APPLICATIONS = compute(0x18, 2, 2);

	public static int PROTECTION_STATUS_CONNECTED_TO_PUBLIC_WIFI = compute(0x18, 2, 3);

	public static int PROTECTION_STATUS_LOW_STORAGE = compute(0x18, 2, 4);

	public static int PROTECTION_STATUS_DATA_ROAMING = compute(0x18, 2, 5);

	public static int PROTECTION_STATUS_CELLULAR_ROAMING = compute(0x18, 2, 6);

	public static int PROTECTION_STATUS_UNKNOWN_SOURCES = compute(0x18, 2, 7);

	public static int PROTECTION_STATUS_DEBUG_MODE = compute(0x18, 2, 8);

	public static int PROTECTION_STATUS_NFC_ENABLED = compute(0x18, 2, 9);

	public static int PROTECTION_STATUS_STORAGE_IS_NOT_ENCRYPTED = compute(0x18, 2, 10);

	public static int PROTECTION_STATUS_SCREEN_LOCK_EXPIRED = compute(0x18, 2, 11);

	public static int PROTECTION_STATUS_SCREEN_LOCK_IS_NOT_COMPLIANT = compute(0x18, 2, 12);

	public static int PROTECTION_STATUS_NO_SUPPORTED_BROWSERS = compute(0x18, 2, 13);

	public static int PROTECTION_STATUS_LOCKED_BY_CHANGED_SIM = compute(0x18, 2, 14);

	public static int PROTECTION_STATUS_LOCKED_BY_SIM_ABSENT = compute(0x18, 2, 15);

	public static int PROTECTION_STATUS_LOCKED_BY_REMOTE_LOCK = compute(0x18, 2, 16);

	public static int PROTECTION_STATUS_LOCKED_BY_REMOVE_DEVICE_ADMIN = compute(0x18, 2, 17);

	public static int PROTECTION_STATUS_LOCKED_BY_INCORRECT_PASSWORD = compute(0x18, 2, 18);

	public static int PROTECTION_STATUS_GPS = compute(0x18, 2, 20);

	public static int PROTECTION_STATUS_LOCATION_SERVICES = compute(0x18, 2, 21);

	public static int PROTECTION_STATUS_DEVICE_IS_ROOTED = compute(0x18, 2, 22);

	public static int PROTECTION_STATUS_INSTALL_TASK_REQUIRED_APPLICATION = compute(0x18, 2, 23);

	public static int PROTECTION_STATUS_REQUIRED_APPLICATIONS = compute(0x18, 2, 24);

	public static int PROTECTION_STATUS_APPLICATION_PERMISSIONS_DISABLED = compute(0x18, 2, 25);

	public static int PROTECTION_STATUS_IMPROVE_ANTIPHISHING_FUNCTIONALITY = compute(0x18, 2, 27);

	public static int PROTECTION_STATUS_OVERLAY_PERMISSION = compute(0x18, 2, 28);

	public static int PROTECTION_STATUS_PERMISSION_CONTACTS = compute(0x18, 2, 29);

	public static int PROTECTION_STATUS_PERMISSION_LOCATION = compute(0x18, 2, 31);

	public static int PROTECTION_STATUS_PERMISSION_PHONE = compute(0x18, 2, 32);

	public static int PROTECTION_STATUS_PERMISSION_SMS = compute(0x18, 2, 33);

	public static int PROTECTION_STATUS_PERMISSION_STORAGE = compute(0x18, 2, 34);

	/**
	 * Shares group 0x18 and class 2 with the protection statuses and continues their numbering at
	 * 35.
	 */
	public static int MDM_CERTIFICATE_WEAK_SECURITY = compute(0x18, 2, 35);

	/**
	 * The group is written in hex here and in decimal on the following lines, but 0x18 and 24 are
	 * the same group, so the seven application log codes run from 0x18020064 to 0x1802006A.
	 */
	public static int INSTALLED_APPLICATION_LOG_ALLOWED = compute(0x18, 2, 100);
	public static int INSTALLED_APPLICATION_LOG_ALLOWED_BY_EXCEPTION = compute(24, 2, 101);
	public static int INSTALLED_APPLICATION_LOG_BLOCKED_BY_APPLICATION_NAME = compute(24, 2, 102);
	public static int INSTALLED_APPLICATION_LOG_BLOCKED_BY_APPLICATION_PACKAGE_NAME = compute(24, 2, 103);
	public static int INSTALLED_APPLICATION_LOG_BLOCKED_BY_CATEGORY = compute(24, 2, 104);
	public static int INSTALLED_APPLICATION_LOG_BLOCKED_BY_PERMISSION = compute(24, 2, 105);
	public static int INSTALLED_APPLICATION_LOG_BLOCKED_BY_SOURCE = compute(24, 2, 106);

	/**
	 * Task error codes continue the group 0x18, class 2 space from 0xC9 through 0xCE, above the
	 * application log range.
	 */
	public static int TASK_ERROR_FIND_TASK_POSITION_UNAVAILABLE = compute(0x18, 2, 0xC9);

	public static int TASK_ERROR_ACTIVATION_FAILED = compute(0x18, 2, 0xCA);

	public static int TASK_ERROR_GET_CONFIGURATION_FAILED = compute(0x18, 2, 0xCB);

	public static int TASK_ERROR_TASK_EXPIRED = compute(0x18, 2, 0xCC);

	public static int TASK_ERROR_INSTALL_TASK_FAILED = compute(0x18, 2, 0xCD);

	public static int TASK_ERROR_INSTALL_TASK_INVALID_URL = compute(0x18, 2, 0xCE);

	/**
	 * Component identifiers mostly use group 0x13 and class 0x28, giving 0x13280064 here;
	 * ANTIPHISHING uses class 0x14 instead.
	 */
	public static int ANTIVIRUS = compute(0x13, 0x28, 0x64);
	/**
	 * Evaluates to 0x03000000, the same value as ACTIVATION, so an equality test cannot tell the
	 * two apart.
	 */
	public static int UPDATE_MODULE = compute(0x03, 0x00, 0x00);
	public static int ANTITHEFT = compute(0x13, 0x28, 0xC8);
	/**
	 * The 16-bit field holds 0x01F4 (500) here and 0x0190 (400) for DEVICE_MANAGEMENT, both below
	 * the 0xFFFF limit of compute.
	 */
	public static int APPLICATION_CONTROL = compute(0x13, 0x28, 0x01F4);
	public static int ACTIVATION = compute(0x03, 0x00, 0x00);
	public static int DEVICE_MANAGEMENT = compute(0x13, 0x28, 0x0190);
	/**
	 * Gives 0x13140022; its value field 0x22 matches that of RESOLVE_ACTION_QUARANTINE, but the
	 * group and class bytes keep the two full values distinct.
	 */
	public static int ANTIPHISHING = compute(0x13, 0x14, 0x22);

}
