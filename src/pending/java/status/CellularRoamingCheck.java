/*
 * Defines the cellular roaming check with its fixed resource ids, opens the system mobile data
 * settings on reset, and shows the check only when the base visibility test passes and telephony
 * info reports a phone type.
 */
package status;

import device2.TelephonyInfo;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if cellular roaming connections are allowed
 */
public class CellularRoamingCheck extends Check implements app.viewmodel.ViewModelFactoryDelegate
{
  /**
   * Constructor
   */
  public CellularRoamingCheck()
  {
    // Uses Check's fourteen-argument constructor, which adds a fixed string id and style id before
    // delegating.
    super(app.security.checks.SecurityCheckType.CELLULAR_ROAMING, app.res.ViewRes.viewResA, app.res.StringRes.resLowerC,
        app.res.StringRes.resLowerD, app.res.StringRes.resLowerK, app.res.StringRes.resLowerB, app.res.StringRes.resLowerL, app.res.IconRes.iconResD, app.res.StringRes.resLowerJ, app.res.StringRes.resLowerI, app.res.StringRes.resLowerH, app.res.StringRes.resLowerG, app.res.StringRes.resLowerF, app.res.StringRes.resLowerE);
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToMobileDataSettingsScreen();
  }

  @Override
  public boolean isVisible()
  {
    // The && short-circuits, so the telephony view model is queried only after the registry says
    // the check is supported.
    return super.isVisible() && getViewModel(TelephonyInfo.class).hasPhoneType();
  }
}
