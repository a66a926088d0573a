/*
 * Defines the on-device encryption check with fixed resource ids; reset opens the system security
 * settings screen, while visibility and status come from Check.
 */
package status;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used for checking if on-device encryption is enabled
 */
public class EncryptionCheck extends Check
{
  /**
   * Constructor
   */
  public EncryptionCheck()
  {
    // Each id fills a Check slot by its position in this list, so reordering them changes which
    // message is shown.
    super(app.security.checks.SecurityCheckType.ENCRYPTION, app.res.ViewRes.viewResG, app.res.StringRes.resUpperH,
        app.res.StringRes.resUpperI, app.res.StringRes.resUpperP, app.res.StringRes.resUpperQ, app.res.StringRes.resUpperR, app.res.IconRes.iconResQ, app.res.StringRes.resUpperO, app.res.StringRes.resUpperN, app.res.StringRes.resUpperM, app.res.StringRes.resUpperL, app.res.StringRes.resUpperK, app.res.StringRes.resUpperJ);
  }

  @Override
  public void reset()
  {
    // direct user to security settings page
    SystemSettingsGUI.navigateToSecuritySettingsScreen();
  }
}
