/*
 * Declares the antivirus module's typed event identifiers. EventCodeFactory builds each one once,
 * at class load, from a string in the nested Key interface and, where there is one, the class of
 * the payload it carries. The class extends the common-core EventCode and Key extends that class's
 * Key, so callers reach inherited and added events through one name. Items built without a payload
 * class use NoData. Cacheable items are built with newCacheableEventCode, which mostly takes a
 * default value as a third argument.
 */
package com.quanorix.antiviruscore.common;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

	/**
	 * Both of these items carry a String payload, and the factory receives only the key and
	 * String.class, so the key string is the only thing that tells them apart.
	 */
	public static final EventCodeItem<String> NEW_FILE_DOWNLOADED = EventCodeFactory.newEventCode(Key.NEW_FILE_DOWNLOADED, String.class);
	public static final EventCodeItem<String> SCAN_AND_INSTALL = EventCodeFactory.newEventCode(Key.SCAN_AND_INSTALL, String.class);

	/**
	 * This item is cacheable with a default of false. It uses Key.UNRESOLVED_THREADS_FOUND exactly
	 * as spelled; the similarly named Key.UNRESOLVED_THREATS_CHANGED is a different string.
	 */
	public static final CacheableEventCodeItem<Boolean> UNRESOLVED_THREADS_FOUND = EventCodeFactory.newCacheableEventCode(Key.UNRESOLVED_THREADS_FOUND, Boolean.class, false);

	/**
	 * The single-argument factory call gives a NoData item, an event that signals only that
	 * something happened and carries no object.
	 */
	public static final EventCodeItem<NoData> ANTIVIRUS_SCHEDULED_ODSCAN = EventCodeFactory.newEventCode(Key.ANTIVIRUS_SCHEDULED_ODSCAN);
	/**
	 * The payload is a ScanLogItem, the same type that SCAN_LOGS_GET_BY_RECORD_ID_RESULT carries,
	 * so handlers tell the two apart by key, not by payload type.
	 */
	public static final EventCodeItem<ScanLogItem> SCAN_LOG_NEW_RECORD = EventCodeFactory.newEventCode(Key.SCAN_LOG_NEW_RECORD, ScanLogItem.class);


	/**
	 * Indikuje aktualny stav databazy(zastarana/aktualna)
	 */
	public static final CacheableEventCodeItem<Boolean> DATABASE_OUT_OF_DATE = EventCodeFactory.newCacheableEventCode(Key.DATABASE_OUT_OF_DATE, Boolean.class, false);

	/**
	 * On-access scan stav sa zmenil
	 */
	public static final EventCodeItem<String> ON_ACCESS_SCAN_STATE_CHANGED = EventCodeFactory.newEventCode(Key.ON_ACCESS_SCAN_STATE_CHANGED, String.class);

	/**
	 * On-access scan bol ukonceny.
	 */
	public static final EventCodeItem<ScanTarget> ON_ACCESS_SCAN_FINISHED = EventCodeFactory.newEventCode(Key.ON_ACCESS_SCAN_FINISHED, ScanTarget.class);

	/**
	 * The start and finish events of an on-demand scan carry different payload types, ScanData and
	 * then ScanReport, so a handler of each must expect a different object.
	 */
	public static final EventCodeItem<ScanData> ON_DEMAND_SCAN_STARTED = EventCodeFactory.newEventCode(Key.ON_DEMAND_SCAN_STARTED,
			ScanData.class);

	public static final EventCodeItem<ScanReport> ON_DEMAND_SCAN_FINISHED = EventCodeFactory.newEventCode(Key.ON_DEMAND_SCAN_FINISHED,
			ScanReport.class);

	/**
	 * Pause and resume carry no data, so any progress a receiver needs has to come from other
	 * events.
	 */
	public static final EventCodeItem<NoData> ON_DEMAND_SCAN_PAUSED = EventCodeFactory.newEventCode(Key.ON_DEMAND_SCAN_PAUSED);

	public static final EventCodeItem<NoData> ON_DEMAND_SCAN_RESUMED = EventCodeFactory.newEventCode(Key.ON_DEMAND_SCAN_RESUMED);

	public static final EventCodeItem<FoundThreat> ON_BOOTUP_SCAN_THREAT_RESOLVED = EventCodeFactory.newEventCode(Key.ON_BOOTUP_SCAN_THREAT_RESOLVED, FoundThreat.class);

	/**
	 * Posiela zobrazené dialogové okno Security Enhance.
	 */
	public static final EventCodeItem<NoData> SECURITY_ENHANCE_DIALOG_SHOWN = EventCodeFactory.newEventCode(Key.SECURITY_ENHANCE_DIALOG_SHOWN);


	/**
	 * Unlike the other cacheable Boolean items, this one is built without a default argument, so
	 * it goes through the factory's two-argument overload.
	 */
	public static final CacheableEventCodeItem<Boolean> REALTIME_PROTECTION_ACTIVE_CHANGED =
			EventCodeFactory.newCacheableEventCode(Key.REALTIME_PROTECTION_ACTIVE_CHANGED, Boolean.class);

	/**
	 * This item carries the same Boolean payload as the one above, but it is built with
	 * newEventCode, so it is not cacheable and takes no default.
	 */
	public static final EventCodeItem<Boolean> ACTIVATE_REALTIME_PROTECTION =
			EventCodeFactory.newEventCode(Key.ACTIVATE_REALTIME_PROTECTION, Boolean.class);

	public static final EventCodeItem<ScanLogItem> SCAN_LOGS_GET_BY_RECORD_ID_RESULT = EventCodeFactory.newEventCode(Key.SCAN_LOGS_GET_BY_RECORD_ID_RESULT, ScanLogItem.class);


	/**
	 * Notifikuje GUI ze sa zmenili kvarantenovane subory.
	 */
	public static final EventCodeItem<NoData> QUARANTINE_FILES_CHANGED = EventCodeFactory.newEventCode(Key.QUARANTINE_FILES_CHANGED);

	/**
	 * FoundThreat is also the payload of ON_BOOTUP_SCAN_THREAT_RESOLVED and of the two UI threat
	 * items below, so the key alone decides which handler runs.
	 */
	public static final EventCodeItem<FoundThreat> ON_SYSTEM_APP_REMOVE = EventCodeFactory.newEventCode(Key.ON_SYSTEM_APP_REMOVE, FoundThreat.class);

	public static final EventCodeItem<ScanReport> NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED = EventCodeFactory.newEventCode(Key.NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED, ScanReport.class);

	/**
	 * Of the navigation items, only the found-threat dialog carries data (a FoundThreat); the
	 * other three are NoData.
	 */
	public static final EventCodeItem<NoData> UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE = EventCodeFactory.newEventCode(Key.UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE);
	public static final EventCodeItem<NoData> UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS = EventCodeFactory.newEventCode(Key.UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS);
	public static final EventCodeItem<NoData> UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS = EventCodeFactory.newEventCode(Key.UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS);
	public static final EventCodeItem<FoundThreat> UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG = EventCodeFactory.newEventCode(Key.UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG, FoundThreat.class);

	public static final EventCodeItem<FoundThreat> UI_DISPLAY_THREAT_FOUND = EventCodeFactory.newEventCode(Key.UI_DISPLAY_THREAT_FOUND, FoundThreat.class);

	/**
	 * Key fields are implicitly public static final compile-time String constants, so the item
	 * fields above can refer to them regardless of declaration order. Each value equals its own
	 * field name.
	 */
	public static interface Key extends com.quanorix.commoncore.common.EventCode.Key {
		String NEW_FILE_DOWNLOADED = "NEW_FILE_DOWNLOADED";
		String SCAN_AND_INSTALL = "SCAN_AND_INSTALL";
		String UNRESOLVED_THREATS_CHANGED = "UNRESOLVED_THREATS_CHANGED";
		String UNRESOLVED_THREADS_FOUND = "UNRESOLVED_THREADS_FOUND";
		String ANTIVIRUS_SCHEDULED_ODSCAN = "ANTIVIRUS_SCHEDULED_ODSCAN";
		String SCAN_LOG_NEW_RECORD = "SCAN_LOG_NEW_RECORD";
		String DATABASE_OUT_OF_DATE = "DATABASE_OUT_OF_DATE";
		String ON_ACCESS_SCAN_STATE_CHANGED = "ON_ACCESS_SCAN_STATE_CHANGED";
		String ON_ACCESS_SCAN_FINISHED = "ON_ACCESS_SCAN_FINISHED";
		String ON_DEMAND_SCAN_STARTED = "ON_DEMAND_SCAN_STARTED";
		String ON_DEMAND_SCAN_FINISHED = "ON_DEMAND_SCAN_FINISHED";
		String ON_DEMAND_SCAN_PAUSED = "ON_DEMAND_SCAN_PAUSED";
		String ON_DEMAND_SCAN_RESUMED = "ON_DEMAND_SCAN_RESUMED";
		String ON_BOOTUP_SCAN_THREAT_RESOLVED = "ON_BOOTUP_SCAN_THREAT_RESOLVED";
		String SECURITY_ENHANCE_DIALOG_SHOWN = "SECURITY_ENHANCE_DIALOG_SHOWN";
		String REALTIME_PROTECTION_ACTIVE_CHANGED = "REALTIME_PROTECTION_ACTIVE_CHANGED";
		String ACTIVATE_REALTIME_PROTECTION = "ACTIVATE_REALTIME_PROTECTION";
		String SCAN_LOGS_GET_BY_RECORD_ID_RESULT = "SCAN_LOGS_GET_BY_RECORD_ID_RESULT";
		String QUARANTINE_FILES_CHANGED = "QUARANTINE_FILES_CHANGED";
		String ON_SYSTEM_APP_REMOVE = "ON_SYSTEM_APP_REMOVE";

		String NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED = "NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED";

		String UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE = "UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE";
		String UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS = "UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS";
		String UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS = "UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS";
		String UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG = "UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG";

		String UI_DISPLAY_THREAT_FOUND = "UI_DISPLAY_THREAT_FOUND";
	}
}
