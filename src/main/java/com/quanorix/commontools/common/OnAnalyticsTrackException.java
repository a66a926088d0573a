package com.quanorix.commontools.common;

/**
 * Invoked when exception has occurred
 */
public interface OnAnalyticsTrackException extends NotObfuscable {
	/**
	 * Receives only the exception type string, not the exception object.
	 */
	void trackException(String type);
}
