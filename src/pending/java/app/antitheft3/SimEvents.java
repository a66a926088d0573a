package app.antitheft3;

import app.config6.AppEventKeys;

import app.bus.EventDefinitions;
import app.bus.EventKey;

public abstract class SimEvents extends AppEventKeys {

    /**
     * Both are plain events with no payload type or default.
     */
    public static final EventKey unknownSimInserted = EventDefinitions.createEvent("UNKNOWN_SIM_INSERTED");

    public static final EventKey uiDisplayOverlayPermissionRequired = EventDefinitions.createEvent("UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED");

}
