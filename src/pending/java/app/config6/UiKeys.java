package app.config6;

import app.events.KeyFactory;
import app.events.SpecialEventType;

/**
 * UI special events; uiScreenRotated carries a Boolean.
 */
public abstract class UiKeys extends KeyFactory
{

	// ui
	public static final SpecialEventType uiScreenRotated = specialEvent(
		"UI_SCREEN_ROTATED", Boolean.class);

}
