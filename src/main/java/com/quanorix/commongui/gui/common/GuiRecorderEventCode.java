/*
 * Declares event codes for user interface actions: page opens, back presses, checkbox switches,
 * and short and long clicks. Every one carries the affected View except the back press, which
 * carries NoData. The class extends GuiEventCode, and its Key extends GuiEventCode.Key.
 */
package com.quanorix.commongui.gui.common;

import android.view.View;

import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class GuiRecorderEventCode extends GuiEventCode
{
    public static final EventCodeItem<View> GUI_CONTROL_PAGE_OPEN
            = EventCodeFactory.newEventCode(Key.GUI_CONTROL_PAGE_OPEN, View.class);

    /**
     * Passes NoData.class explicitly instead of using the one-argument factory call.
     */
    public static final EventCodeItem<NoData> GUI_CONTROL_BACK_PRESSED
            = EventCodeFactory.newEventCode(Key.GUI_CONTROL_BACK_PRESSED, NoData.class);

    public static final EventCodeItem<View> GUI_CONTROL_CHECKBOX_SWITCHED
            = EventCodeFactory.newEventCode(Key.GUI_CONTROL_CHECKBOX_SWITCHED, View.class);

    public static final EventCodeItem<View> GUI_CONTROL_VIEW_CLICKED
            = EventCodeFactory.newEventCode(Key.GUI_CONTROL_VIEW_CLICKED, View.class);

    public static final EventCodeItem<View> GUI_CONTROL_VIEW_CLICKED_LONG
            = EventCodeFactory.newEventCode(Key.GUI_CONTROL_VIEW_CLICKED_LONG, View.class);

    public interface Key extends GuiEventCode.Key
    {
        /**
         * These strings drop the GUI_CONTROL_ prefix, so each key differs from its constant's
         * name.
         */
        String GUI_CONTROL_PAGE_OPEN = "PAGE_OPEN";
        String GUI_CONTROL_BACK_PRESSED = "BACK_PRESSED";
        String GUI_CONTROL_CHECKBOX_SWITCHED = "CHECKBOX_SWITCHED";
        String GUI_CONTROL_VIEW_CLICKED = "VIEW_CLICKED";
        String GUI_CONTROL_VIEW_CLICKED_LONG = "VIEW_CLICKED_LONG";
    }
}
