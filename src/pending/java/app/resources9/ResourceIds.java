/*
 * Static, reassignable string resource ids for a warning's title, description and turn-on button.
 */
package app.resources9;

public abstract class ResourceIds {
    public static int titleStringId = R.string.ets_enhanced_app_restrictions_functionality_warning_title;
    public static int messageStringId = R.string.ets_enhanced_app_restrictions_functionality_warning_description;
    public static int buttonStringId = R.string.general_turn_on;
}
