package com.quanorix.endpoint.common;

/**
 * provide unique {@code NotificationTypeId} for notifications
 * specific for endpoint
 *
 */
public interface NotificationTypeId
{
	/**
	 * These ids must stay unique among notification type ids. Existing values should not be
	 * reused.
	 */
	public static final int VERSION_CHECK_NEW_VERSION_AVAILABLE = 320;
	public static final int VERSION_CHECK_NEW_VERSION_DOWNLOADING = 321;
	public static final int VERSION_CHECK_NEW_VERSION_VIA_GOOGLE_PLAY = 323;
}
