/*
 * Declares GUI event codes for the audit screens: two cacheable Integer count events and two plain
 * events that carry NoData. Their string IDs sit in the nested Key interface, which extends the
 * common tools GUI Key.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Core GUI event codes.
 */
public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

	public static final CacheableEventCodeItem<Integer> APP_AUDIT_APPLICATIONS_COUNT_CHANGED = EventCodeFactory.newCacheableEventCode(Key.APP_AUDIT_APPLICATIONS_COUNT_CHANGED, Integer.class);

	/**
	 * Unlike the applications count above, this code is given a default, Integer.valueOf(0), as
	 * its third argument.
	 */
	public static final CacheableEventCodeItem<Integer> APP_AUDIT_UNRESOLVED_COUNT_CHANGED = EventCodeFactory.newCacheableEventCode(Key.APP_AUDIT_UNRESOLVED_COUNT_CHANGED, Integer.class,
			Integer.valueOf(0));

	public static final EventCodeItem<NoData> DEVICE_AUDIT_STATUS_CHANGED = EventCodeFactory.newEventCode(Key.DEVICE_AUDIT_STATUS_CHANGED, NoData.class);

	/**
	 * Built from the key alone, whereas DEVICE_AUDIT_STATUS_CHANGED names NoData.class explicitly;
	 * both are typed EventCodeItem<NoData>.
	 */
	public static final EventCodeItem<NoData> HIDE_DEVICE_AUDIT_NOTIFICATIONS = EventCodeFactory.newEventCode(Key.HIDE_DEVICE_AUDIT_NOTIFICATIONS);

	/**
	 * GUI event IDs.
	 */
	public static interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {

		/**
		 * Each ID equals its constant's name.
		 */
		public static final String APP_AUDIT_APPLICATIONS_COUNT_CHANGED = "APP_AUDIT_APPLICATIONS_COUNT_CHANGED";

		public static final String APP_AUDIT_UNRESOLVED_COUNT_CHANGED = "APP_AUDIT_UNRESOLVED_COUNT_CHANGED";

		public static final String DEVICE_AUDIT_STATUS_CHANGED = "DEVICE_AUDIT_STATUS_CHANGED";

		public static final String DEVICE_AUDIT_ISSUES_COUNT_CHANGED = "DEVICE_AUDIT_ISSUES_COUNT_CHANGED";

		public static final String HIDE_DEVICE_AUDIT_NOTIFICATIONS = "HIDE_DEVICE_AUDIT_NOTIFICATIONS";
	}
}
