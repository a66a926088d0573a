/*
 * Declares the GUI event codes of the antiphishing module. There are two cacheable status codes
 * carrying TileStatus and ItemStatus, a dialog code carrying an AntiphishingResult, and a code
 * carrying a loaded history list. Keys come from the nested Key interface, which extends the
 * shared GUI key interface.
 */
package com.quanorix.antiphishingcore.common;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResult;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
        String ANTIPHISHING_TILE_STATUS_CHANGED = "ANTIPHISHING_TILE_STATUS_CHANGED";
        String ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED = "ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED";
        String ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED = "ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED";
        String SHOW_ANTIPHISHING_DIALOG = "SHOW_ANTIPHISHING_DIALOG";
    }

    /**
     * These cacheable codes use the two-argument factory call, passing only the key and the
     * payload type, unlike the three-argument calls in EventCode.
     */
    public static final CacheableEventCodeItem<TileStatus> ANTIPHISHING_TILE_STATUS_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.ANTIPHISHING_TILE_STATUS_CHANGED, TileStatus.class);
    public static final CacheableEventCodeItem<ItemStatus> ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED, ItemStatus.class);
    public static final EventCodeItem<AntiphishingResult> SHOW_ANTIPHISHING_DIALOG =
            EventCodeFactory.newEventCode(Key.SHOW_ANTIPHISHING_DIALOG, AntiphishingResult.class);
    /**
     * The payload is a raw List, so its element type is not checked at compile time.
     */
    public static final EventCodeItem<List> ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED =
            EventCodeFactory.newEventCode(Key.ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED, List.class);
}
