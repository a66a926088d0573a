/*
 * Registers two parameterless event codes through EventCodeFactory, next to the keys inherited
 * from AppEventKeys, so other components can refer to them by field.
 */
package app.antitheft3;

import app.config6.AppEventKeys;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

public abstract class SimEvents extends AppEventKeys {

    public static final EventCodeItem unknownSimInserted = EventCodeFactory.newEventCode("UNKNOWN_SIM_INSERTED");

    public static final EventCodeItem uiDisplayOverlayPermissionRequired = EventCodeFactory.newEventCode("UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED");

}
