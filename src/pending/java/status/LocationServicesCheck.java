/*
 * Defines the location services check with fixed resource ids and sends the user to the system
 * location settings on reset; it shares that screen with GpsCheck but has its own kind, so the
 * registry reports on it separately.
 */
package status;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if location services are enabled
 */
public class LocationServicesCheck extends Check
{
  /**
   * Constructor
   */
  public LocationServicesCheck()
  {
    super(app.security.checks.SecurityCheckType.LOCATION_SERVICES, app.res.ViewRes.viewResK, app.res.StringRes.resLowerE0,
        app.res.StringRes.resLowerF0, app.res.StringRes.resLowerM0, app.res.StringRes.resLowerD0, app.res.StringRes.resLowerN0, app.res.IconRes.iconResI, app.res.StringRes.resLowerL0, app.res.StringRes.resLowerK0, app.res.StringRes.resLowerJ0, app.res.StringRes.resLowerI0, app.res.StringRes.resLowerH0, app.res.StringRes.resLowerG0);
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToLocationSettingsScreen();
  }
}
