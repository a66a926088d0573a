/*
 * Defines the debug mode check with its fixed resource ids and, on reset, sends the user to the
 * system development settings screen; visibility and status come from Check unchanged.
 */
package status;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used for checking if debug mode is enabled
 */
public class DebugModeCheck extends Check
{
  /**
   * Constructor
   */
  public DebugModeCheck()
  {
    super(app.security.checks.SecurityCheckType.DEBUG_MODE, app.res.ViewRes.viewResD, app.res.StringRes.resLowerW,
        app.res.StringRes.resLowerX, app.res.StringRes.resUpperE, app.res.StringRes.resUpperG, app.res.StringRes.resUpperF, app.res.IconRes.iconResF, app.res.StringRes.resUpperD, app.res.StringRes.resUpperC, app.res.StringRes.resUpperB, app.res.StringRes.resUpperA, app.res.StringRes.resLowerZ, app.res.StringRes.resLowerY);
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToDevelopmentSettingsScreen();
  }
}
