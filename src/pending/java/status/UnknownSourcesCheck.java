/*
 * Defines the unknown-sources check with fixed resource ids; reset opens the system unknown
 * sources settings screen, and visibility and status come from Check.
 */
package status;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if device allows unknown sources
 */
public class UnknownSourcesCheck extends Check
{
  /**
   * Constructor
   */
  public UnknownSourcesCheck()
  {
    super(app.security.checks.SecurityCheckType.UNKNOWN_SOURCES, app.res.ViewRes.viewResR, app.res.StringRes.resUpperX0,
        app.res.StringRes.resUpperY0, app.res.StringRes.resLowerF1, app.res.StringRes.resLowerG1, app.res.StringRes.resLowerH1, app.res.IconRes.iconResR, app.res.StringRes.resLowerE1, app.res.StringRes.resLowerD1, app.res.StringRes.resLowerC1, app.res.StringRes.resLowerB1, app.res.StringRes.resLowerA1, app.res.StringRes.resUpperZ0);
  }

  /**
   * Only opens the screen; the status shown afterwards still comes from getWriter.
   */
  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToUnknownSourcesSettingsScreen();
  }
}
