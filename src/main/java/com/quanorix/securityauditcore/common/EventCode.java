/*
 * Declares the module's event codes, each binding a string ID from Key to the type of data the
 * event carries. Two codes are cacheable and four are plain; the plain ones carry NoData, except
 * the navigation event, which carries a String.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Core event codes.
 */
public class EventCode extends com.quanorix.commoncore.common.EventCode {
	/**
	 * A default of Boolean.FALSE is passed here, while DEVICE_AUDIT_ACTIVE_CHANGED below is built
	 * without one.
	 */
	public static final CacheableEventCodeItem<Boolean> APP_AUDIT_ACTIVE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.APP_AUDIT_ACTIVE_CHANGED, Boolean.class, Boolean.FALSE);

	public static final CacheableEventCodeItem<Boolean> DEVICE_AUDIT_ACTIVE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.DEVICE_AUDIT_ACTIVE_CHANGED, Boolean.class);

	/**
	 * Event IDs.
	 */
	public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
		public static final String APP_AUDIT_ACTIVE_CHANGED = "APP_AUDIT_ACTIVE_CHANGED";
		public static final String DEVICE_AUDIT_ACTIVE_CHANGED = "DEVICE_AUDIT_ACTIVE_CHANGED";

		/**
		 * The four IDs below belong to the plain event codes declared after this interface.
		 */
		public static final String ROAMING_STATE_CHANGED = "ROAMING_STATE_CHANGED";
		public static final String DEBUG_MODE_SETTING_CHANGED = "DEBUG_MODE_SETTING_CHANGED";
		public static final String UNKNOWN_SOURCES_SETTING_CHANGED = "UNKNOWN_SOURCES_SETTING_CHANGED";
		public static final String NAVIGATE_TO_DEVICE_AUDIT_FEATURE = "NAVIGATE_TO_DEVICE_AUDIT_FEATURE";
	}

	/**
	 * These fields come after the Key interface without harm, because the IDs are constant strings
	 * fixed at compile time.
	 */
	public static final EventCodeItem<NoData> ROAMING_STATE_CHANGED = EventCodeFactory.newEventCode(Key.ROAMING_STATE_CHANGED, NoData.class);

	public static final EventCodeItem<NoData> DEBUG_MODE_SETTING_CHANGED = EventCodeFactory.newEventCode(Key.DEBUG_MODE_SETTING_CHANGED, NoData.class);

	public static final EventCodeItem<NoData> UNKNOWN_SOURCES_SETTING_CHANGED = EventCodeFactory.newEventCode(Key.UNKNOWN_SOURCES_SETTING_CHANGED, NoData.class);

	// data parameter represents String: uid of requested device feature
	public static final EventCodeItem<String> NAVIGATE_TO_DEVICE_AUDIT_FEATURE = EventCodeFactory.newEventCode(Key.NAVIGATE_TO_DEVICE_AUDIT_FEATURE, String.class);

}
