package com.quanorix.commoncore.core.providers;

import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.environment.IProvider;

/**
 * Provides date/time help functions
 */
public class DateTimeProvider implements IProvider {
	/**
	 * Provides current time in milliseconds.
	 * @return millis
	 */
    public long getCurrentTime() {
        // Returns DateTimeHelper's value in milliseconds as is, with no caching or offset.
        return DateTimeHelper.getCurrentTime();
    }
}
