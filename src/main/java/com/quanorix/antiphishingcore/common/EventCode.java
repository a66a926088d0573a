/*
 * Declares the event codes this module raises, each keyed by a string in Key and built through
 * EventCodeFactory with the type of data the event carries. Plain codes use newEventCode.
 * Cacheable ones use newCacheableEventCode, which here also receives a third value alongside the
 * key and type. Events without a payload carry NoData, while ANTIPHISHING_WARNING_DIALOG_INVOKED
 * carries an AntiphishingResult holding a URL and its category.
 */
package com.quanorix.antiphishingcore.common;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResult;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

    /**
     * Inherits the keys of the shared base interface; each added string equals its constant's
     * name.
     */
    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
        String ANTIPHISHING_BROWSERS_CHANGED = "ANTIPHISHING_BROWSERS_CHANGED";
        String USER_VISITED_ANTIPHISHING_HISTORY_PAGE = "USER_VISITED_ANTIPHISHING_HISTORY_PAGE";
        String ANTIPHISHING_ACTIVE_CHANGED = "ANTIPHISHING_ACTIVE_CHANGED";
        String ANTIPHISHING_WARNING_DIALOG_INVOKED = "ANTIPHISHING_WARNING_DIALOG_INVOKED";
        String ANTIPHISHING_UI_NAVIGATION_ENABLE_ACCESSIBILITY_PAGE = "ANTIPHISHING_UI_NAVIGATION_ENABLE_ACCESSIBILITY_PAGE";
        String ANTIPHISHING_UI_NAVIGATION_ACCESSIBILITY_SETTINGS = "ANTIPHISHING_UI_NAVIGATION_ACCESSIBILITY_SETTINGS";
        String ANTIPHISHING_UI_NAVIGATION_GOOGLE_PLAY_DEFAULT_BROWSER = "ANTIPHISHING_UI_NAVIGATION_GOOGLE_PLAY_DEFAULT_BROWSER";
    }

    /**
     * The payload is a raw List, so listeners get no element type from the compiler; the third
     * factory argument is null for this code.
     */
    public static final CacheableEventCodeItem<List> ANTIPHISHING_BROWSERS_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.ANTIPHISHING_BROWSERS_CHANGED, List.class, null);
    public static final EventCodeItem<NoData> USER_VISITED_ANTIPHISHING_HISTORY_PAGE =
            EventCodeFactory.newEventCode(Key.USER_VISITED_ANTIPHISHING_HISTORY_PAGE, NoData.class);
    /**
     * Unlike the browser list code, this cacheable Boolean code passes false as its third factory
     * argument rather than null.
     */
    public static final CacheableEventCodeItem<Boolean> ANTIPHISHING_ACTIVE_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.ANTIPHISHING_ACTIVE_CHANGED, Boolean.class, false);
    public static final EventCodeItem<AntiphishingResult> ANTIPHISHING_WARNING_DIALOG_INVOKED =
            EventCodeFactory.newEventCode(Key.ANTIPHISHING_WARNING_DIALOG_INVOKED, AntiphishingResult.class);
    public static final EventCodeItem<NoData> ANTIPHISHING_UI_NAVIGATION_ENABLE_ACCESSIBILITY_PAGE =
            EventCodeFactory.newEventCode(Key.ANTIPHISHING_UI_NAVIGATION_ENABLE_ACCESSIBILITY_PAGE, NoData.class);
    public static final EventCodeItem<NoData> ANTIPHISHING_UI_NAVIGATION_ACCESSIBILITY_SETTINGS =
            EventCodeFactory.newEventCode(Key.ANTIPHISHING_UI_NAVIGATION_ACCESSIBILITY_SETTINGS, NoData.class);
    public static final EventCodeItem<NoData> ANTIPHISHING_UI_NAVIGATION_GOOGLE_PLAY_DEFAULT_BROWSER =
            EventCodeFactory.newEventCode(Key.ANTIPHISHING_UI_NAVIGATION_GOOGLE_PLAY_DEFAULT_BROWSER, NoData.class);
}
