/*
 * Declares the GUI-side event identifiers of the antivirus module, extending the shared
 * commontools GuiEventCode so that inherited GUI events and these are reached through one class.
 * Each item is created once at class load from a Key string and, where there is one, a payload
 * class. State-like items are cacheable with a default of false, TileStatus.NORMAL or
 * ItemStatus.NORMAL, while one-off notifications use NoData.
 */
package com.quanorix.antiviruscore.common;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

	public static final EventCodeItem<FoundThreat> SHOW_VIRUS_INFO_DETAILS = EventCodeFactory.newEventCode(Key.SHOW_VIRUS_INFO_DETAILS, FoundThreat.class);
	/**
	 * Both on-demand Boolean items are cacheable and default to false.
	 */
	public static final CacheableEventCodeItem<Boolean> ON_DEMAND_SCAN_STATE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ON_DEMAND_SCAN_STATE_CHANGED, Boolean.class, false);
	public static final CacheableEventCodeItem<Boolean> ON_DEMAND_SCAN_REPORT_AVAILABLE = EventCodeFactory.newCacheableEventCode(Key.ON_DEMAND_SCAN_REPORT_AVAILABLE, Boolean.class, false);

	public static final EventCodeItem<NoData> ON_DEMAND_SCAN_REPORT_THREATS_UPDATED = EventCodeFactory.newEventCode(Key.ON_DEMAND_SCAN_REPORT_THREATS_UPDATED);
	public static final EventCodeItem<ScanProgressInfo> ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED = EventCodeFactory.newEventCode(Key.ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED, ScanProgressInfo.class);
	/**
	 * List.class is a raw type, so the item fixes only that the payload is some List. Element
	 * types are erased at runtime, so receivers must cast each element themselves.
	 */
	public static final EventCodeItem<List> ANTIVIRUS_UNRESOLVED_THREATS_CHANGED = EventCodeFactory.newEventCode(Key.ANTIVIRUS_UNRESOLVED_THREATS_CHANGED, List.class);
	public static final EventCodeItem<List> ANTIVIRUS_QUARANTINE_ITEMS = EventCodeFactory.newEventCode(Key.ANTIVIRUS_QUARANTINE_ITEMS, List.class);
	public static final EventCodeItem<Integer> ANTIVIRUS_QUARANTINE_ITEMS_COUNT = EventCodeFactory.newEventCode(Key.ANTIVIRUS_QUARANTINE_ITEMS_COUNT, Integer.class);
	/**
	 * The tile status defaults to TileStatus.NORMAL; the two ItemStatus items below default to
	 * ItemStatus.NORMAL in the same way.
	 */
	public static final CacheableEventCodeItem<TileStatus> ANTIVIRUS_TILE_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTIVIRUS_TILE_STATUS_CHANGED, TileStatus.class, TileStatus.NORMAL);

	public static final CacheableEventCodeItem<ItemStatus> ANTIVIRUS_SETTINGS_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTIVIRUS_SETTINGS_STATUS_CHANGED, ItemStatus.class, ItemStatus.NORMAL);

	public static final CacheableEventCodeItem<ItemStatus> ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED, ItemStatus.class, ItemStatus.NORMAL);

	/**
	 * This is the same raw-List payload as the threat and quarantine lists, so the element type is
	 * not checked by the item.
	 */
	public static final EventCodeItem<List> SCAN_LOG_ALL = EventCodeFactory.newEventCode(Key.SCAN_LOG_ALL, List.class);
	public static final EventCodeItem<Integer> SCAN_LOG_COUNT = EventCodeFactory.newEventCode(Key.SCAN_LOG_COUNT, Integer.class);
	public static final EventCodeItem<NoData> SCAN_LOG_DELETED = EventCodeFactory.newEventCode(Key.SCAN_LOG_DELETED);

	/**
	 * Both of these are NoData signals, so the event itself is the whole message.
	 */
	public static final EventCodeItem<NoData> NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL = EventCodeFactory.newEventCode(Key.NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL);
	public static final EventCodeItem<NoData> PENDING_SCAN_REPORT_RESOLVED = EventCodeFactory.newEventCode(Key.PENDING_SCAN_REPORT_RESOLVED);

	/**
	 * Each value equals its field name. A name that also exists in the parent Key would hide the
	 * parent's constant for references made through this interface.
	 */
	public static interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
		String SHOW_VIRUS_INFO_DETAILS = "SHOW_VIRUS_INFO_DETAILS";
		String ON_DEMAND_SCAN_STATE_CHANGED = "ON_DEMAND_SCAN_STATE_CHANGED";
		String ON_DEMAND_SCAN_REPORT_AVAILABLE = "ON_DEMAND_SCAN_REPORT_AVAILABLE";
		String ON_DEMAND_SCAN_REPORT_THREATS_UPDATED = "ON_DEMAND_SCAN_REPORT_THREATS_UPDATED";
		String ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED = "ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED";
		String ANTIVIRUS_UNRESOLVED_THREATS_CHANGED = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED";
		String ANTIVIRUS_QUARANTINE_ITEMS = "ANTIVIRUS_QUARANTINE_ITEMS";
		String ANTIVIRUS_QUARANTINE_ITEMS_COUNT = "ANTIVIRUS_QUARANTINE_ITEMS_COUNT";
		String ANTIVIRUS_TILE_STATUS_CHANGED = "ANTIVIRUS_TILE_STATUS_CHANGED";
		String ANTIVIRUS_SETTINGS_STATUS_CHANGED = "ANTIVIRUS_SETTINGS_STATUS_CHANGED";
		String ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED = "ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED";
		String SCAN_LOG_ALL = "SCAN_LOG_ALL";
		String SCAN_LOG_COUNT = "SCAN_LOG_COUNT";
		String SCAN_LOG_DELETED = "SCAN_LOG_DELETED";
		String NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL = "NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL";
		String PENDING_SCAN_REPORT_RESOLVED = "PENDING_SCAN_REPORT_RESOLVED";
	}
}
