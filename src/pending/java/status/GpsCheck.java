/*
 * Defines the GPS check with fixed resource ids; reset opens the system location settings, the
 * same screen LocationServicesCheck uses, and visibility and status come from Check.
 */
package status;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if GPS is enabled
 */
public class GpsCheck extends Check
{
  /**
   * Constructor
   */
  public GpsCheck()
  {
    // The GPS kind is the key for every registry request this check makes and for lookups by type.
    super(app.security.checks.SecurityCheckType.GPS, app.res.ViewRes.viewResH, app.res.StringRes.resUpperS,
        app.res.StringRes.resUpperT, app.res.StringRes.resLowerA0, app.res.StringRes.resLowerB0, app.res.StringRes.resLowerC0, app.res.IconRes.iconResH, app.res.StringRes.resUpperZ, app.res.StringRes.resUpperY, app.res.StringRes.resUpperX, app.res.StringRes.resUpperW, app.res.StringRes.resUpperV, app.res.StringRes.resUpperU);
  }

  @Override
  public void reset()
  {
    // direct the user to location settings
    SystemSettingsGUI.navigateToLocationSettingsScreen();
  }
}
