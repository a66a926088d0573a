/*
 * Declares the anti-theft module's event codes, each built by the inherited factory methods from a
 * string in the nested Key interface. The six CacheableEventCodeItem codes carry a typed state
 * payload: Boolean flags, TileStatus or ItemStatus. Five of them also get a starting value of
 * FALSE or NORMAL. The plain EventCodeItem codes either carry NoData and only signal that
 * something happened, or carry a payload such as a SIM string, a portal-busy flag or a captured
 * PhotoFile.
 */
package com.quanorix.antitheftcore.common;

import com.quanorix.commoncore.androidapi.camera.api.common.PhotoFile;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Anti-Theft event code factory
 */
public class AntitheftEventCode extends EventCodeFactory {

	/**
	 * Holds the string identifiers the event codes below are created with; each value repeats its
	 * constant name, but field and key names don't always match.
	 */
	public interface Key {

		String ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED = "ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED";

		String ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED = "ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED";
		/**
		 * This key's code is the only cacheable code here built without a default value, so it has
		 * no starting TileStatus the way the portal, main page and SD card codes have NORMAL.
		 */
		String ANTITHEFT_TILE_STATUS_CHANGED = "ANTITHEFT_TILE_STATUS_CHANGED";
		/**
		 * This key and the wipe, factory reset and siren keys below back codes built with the
		 * one-argument newEventCode, so they carry NoData.
		 */
		String ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED = "ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED";
		String WIPE_FINISHED = "WIPE_FINISHED";
		String FACTORY_RESET_DELAY_ELAPSED = "FACTORY_RESET_DELAY_ELAPSED";
		String ANTITHEFT_SIREN_STARTED = "ANTITHEFT_SIREN_STARTED";
		String ANTITHEFT_SIREN_STOPPED = "ANTITHEFT_SIREN_STOPPED";
		/**
		 * This key is used by the field ANTITHEFT_PORTAL_TILE_STATUS_CHANGED, not by a field of
		 * the same name, so search by the field name when tracing portal status.
		 */
		String ANTITHEFT_PORTAL_STATUS_CHANGED = "ANTITHEFT_PORTAL_STATUS_CHANGED";
		String ANTITHEFT_MAIN_PAGE_STATUS_CHANGED = "ANTITHEFT_MAIN_PAGE_STATUS_CHANGED";
		String UNKNOWN_SIM_IN_USE = "UNKNOWN_SIM_IN_USE";
		String AT_PORTAL_COMMUNICATION_IN_PROGRESS = "AT_PORTAL_COMMUNICATION_IN_PROGRESS";
		String ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED = "ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED";
		/**
		 * Backs the intruder alert code, which carries the captured PhotoFile and is built with no
		 * default value.
		 */
		String PROACTIVE_PROTECTION_INTRUDER_ALERT = "PROACTIVE_PROTECTION_INTRUDER_ALERT";
	}

	/**
	 * Indicates that SMS commands were activated or deactivated
	 */
	public static final CacheableEventCodeItem<Boolean> ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED = newCacheableEventCode(Key.ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED, Boolean.class, Boolean.FALSE);

	/**
	 * Indicates that SimGuard was activated or deactivated
	 */
	public static final CacheableEventCodeItem<Boolean> ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED = newCacheableEventCode(Key.ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED, Boolean.class, Boolean.FALSE);
	/**
	 * Anti-Theft tile status changed
	 */
	public static final CacheableEventCodeItem<TileStatus> ANTITHEFT_TILE_STATUS_CHANGED = newCacheableEventCode(Key.ANTITHEFT_TILE_STATUS_CHANGED, TileStatus.class);

	/**
	 * Portal status changed
	 */
	public static final CacheableEventCodeItem<TileStatus> ANTITHEFT_PORTAL_TILE_STATUS_CHANGED = newCacheableEventCode(Key.ANTITHEFT_PORTAL_STATUS_CHANGED, TileStatus.class, TileStatus.NORMAL);

	/**
	 * Main page status changed
	 */
	public static final CacheableEventCodeItem<ItemStatus> ANTITHEFT_MAIN_PAGE_STATUS_CHANGED = newCacheableEventCode(Key.ANTITHEFT_MAIN_PAGE_STATUS_CHANGED, ItemStatus.class, ItemStatus.NORMAL);

	/**
	 * SD card permission status changed
	 */
	public static final CacheableEventCodeItem<ItemStatus> ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED = newCacheableEventCode(Key.ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED, ItemStatus.class, ItemStatus.NORMAL);

	/**
	 * Indicates that Preventive Lock delay has elapsed
	 */
	public static final EventCodeItem<NoData> ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED = newEventCode(Key.ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED);

	/**
	 * Indicates that Wipe is completed
	 */
	public static final EventCodeItem<NoData> WIPE_FINISHED = newEventCode(Key.WIPE_FINISHED);

	/**
	 * Factory Reset timer elapsed
	 */
	public static final EventCodeItem<NoData> FACTORY_RESET_DELAY_ELAPSED = newEventCode(Key.FACTORY_RESET_DELAY_ELAPSED);

	/**
	 * A plain, non-cacheable code with a String payload and a default; it names the key through
	 * the fully qualified AntitheftEventCode.Key, which resolves to the same nested interface used
	 * elsewhere.
	 */
	public static final EventCodeItem<String> UNKNOWN_SIM_IN_USE = newEventCode(AntitheftEventCode.Key.UNKNOWN_SIM_IN_USE, String.class, "");

	/**
	 * Anti-Theft Siren has started
	 */
	public static final EventCodeItem<NoData> ANTITHEFT_SIREN_STARTED = newEventCode(Key.ANTITHEFT_SIREN_STARTED);

	/**
	 * Anti-Theft Siren has stopped
	 */
	public static final EventCodeItem<NoData> ANTITHEFT_SIREN_STOPPED = newEventCode(Key.ANTITHEFT_SIREN_STOPPED);

	/**
	 * Unlike the SMS command and SIM guard flags, this Boolean flag is a plain EventCodeItem
	 * rather than a cacheable one, though it also defaults to FALSE.
	 */
	public static final EventCodeItem<Boolean> AT_PORTAL_COMMUNICATION_IN_PROGRESS = newEventCode(Key.AT_PORTAL_COMMUNICATION_IN_PROGRESS, Boolean.class, Boolean.FALSE);

	/**
	 * Proactive protection intruder alert, carries the captured photo
	 */
	public static final EventCodeItem<PhotoFile> PROACTIVE_PROTECTION_INTRUDER_ALERT = newEventCode(Key.PROACTIVE_PROTECTION_INTRUDER_ALERT, PhotoFile.class);

}
