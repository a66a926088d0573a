package status;

import app.security.checks.SecurityCheckType;
import checkstate.WifiCheckState;
import location.LocationState;
import app.config6.NotificationSeverity;
import analytics.PackageChecker;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import app.wifi.SecurityType;

/**
 * Used to check the security of the wifi connection
 */
public class WifiConnectionCheck extends Check implements app.viewmodel.ViewModelFactoryDelegate
{
  /**
   * Constructor
   */
  public WifiConnectionCheck()
  {
    // Arguments are forwarded positionally; see Check.
    super(app.security.checks.SecurityCheckType.WIFI_CONNECTION, app.res.ViewRes.viewResS, app.res.StringRes.resLowerI1,
        app.res.StringRes.resLowerJ1, app.res.StringRes.resLowerS1, app.res.StringRes.resLowerT1, app.res.StringRes.resLowerU1, app.res.IconRes.iconResT, app.res.StringRes.resLowerP1, app.res.StringRes.resLowerO1, app.res.StringRes.resLowerN1, app.res.StringRes.resLowerM1, app.res.StringRes.resLowerL1, app.res.StringRes.resLowerK1);
  }

  @Override
  public NotificationSeverity getHandler()
  {
    // only informational while location access is limited
    return isLocationRestricted() ? NotificationSeverity.INFORMATION : super.getHandler();
  }

  @Override
  public int getPriority()
  {
    return super.getPriority();
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToWifiSettingsScreen();
  }

  @Override
  public int getFixRes()
  {
    // our message depends on the security type of the wifi network
    return ((WifiCheckState) ((SecurityCheckType) getKind()).getState()).getNetwork().getSecurityType() == SecurityType.WEP ? app.res.StringRes.resLowerW1 : super.getFixRes();
  }

  @Override
  public int getOkRes()
  {
    // our message depends on the security type of the wifi network
    return ((WifiCheckState) ((SecurityCheckType) getKind()).getState()).getNetwork().getSecurityType() == SecurityType.WEP ? app.res.StringRes.resLowerV1 : super.getOkRes();
  }

  @Override
  public int getRetryCount()
  {
    // our message depends on the security type of the wifi network
    return ((WifiCheckState) ((SecurityCheckType) getKind()).getState()).getNetwork().getSecurityType() == SecurityType.WEP ? app.res.StringRes.resLowerW1 : super.getRetryCount();
  }

  @Override
  public int getOffset()
  {
    // our message depends on the security type of the wifi network
    return ((WifiCheckState) ((SecurityCheckType) getKind()).getState()).getNetwork().getSecurityType() == SecurityType.WEP ? app.res.StringRes.resLowerV1 : super.getOffset();
  }

  /**
   * Is location access limited for this check
   * @return true if background location permission is missing, or location is enabled but not restricted
   */
  public final boolean isLocationRestricted()
  {
    // && binds before ||. The result is true when the background location check fails, or when
    // location is on and not restricted.
    return !this.create(PackageChecker.class).hasPackages("android.permission.ACCESS_BACKGROUND_LOCATION") ||
        getViewModel(LocationState.class).isEnabled() && !getViewModel(LocationState.class).isRestricted();
  }
}
