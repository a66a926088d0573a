/*
 * Gives a usage amount together with the time stamp it belongs to.
 */
package com.quanorix.commoncore.common.entities;

public interface IUsageItem {
	long getUsage();
	long getTimeStamp();
}
