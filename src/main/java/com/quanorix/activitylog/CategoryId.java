/*
 * Feature areas that activity log ids are grouped under, with OTHER for miscellaneous events.
 */
package com.quanorix.activitylog;

public enum CategoryId
{
	ANTIVIRUS,
	ANTITHEFT,
	ANTISPAM,
	ANTIPHISHING,
	SECURITY_AUDIT,
	CONNECTED_HOME,
	BANKING_PROTECTION,
	OTHER
}
