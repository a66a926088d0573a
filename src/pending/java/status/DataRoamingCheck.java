package status;

import android.content.ComponentName;
import android.content.Intent;

import device2.TelephonyInfo;
import app.apps2.PackageInfoHelper;
import util.IntentLauncher;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if data roaming connections are allowed
 */
public class DataRoamingCheck extends Check implements app.viewmodel.ViewModelFactoryDelegate
{
  // the component to use for data roaming settings
  public static final ComponentName SETTINGS_COMPONENT =
      new ComponentName("com.samsung.android.app.telephonyui", "com.samsung.android.app.telephonyui.netsettings.ui.NetSettingsActivity");

  /**
   * Constructor
   */
  public DataRoamingCheck()
  {
    // Passes 0 in the fifth argument slot.
    super(app.security.checks.SecurityCheckType.DATA_ROAMING, app.res.ViewRes.viewResC, app.res.StringRes.resLowerM,
        app.res.StringRes.resLowerN, app.res.StringRes.resLowerU, 0, app.res.StringRes.resLowerV, app.res.IconRes.iconResE, app.res.StringRes.resLowerT, app.res.StringRes.resLowerS, app.res.StringRes.resLowerR, app.res.StringRes.resLowerQ, app.res.StringRes.resLowerP, app.res.StringRes.resLowerO);
  }

  /**
   * Build an intent to launch the settings
   * @return intent for settings
   */
  public final Intent settingsIntent()
  {
    // Built fresh on each call; the explicit component means only that activity can handle it.
    Intent intent = new Intent();
    intent.setComponent(SETTINGS_COMPONENT);
    return intent;
  }

  @Override
  public void reset()
  {
    // Uses the dedicated activity only when one resolves, which avoids starting an intent nobody
    // handles.
    if (isSettingsAvailable())
    {
      IntentLauncher.IntentBuilder builder = new IntentLauncher.IntentBuilder();
      builder.setIntent(settingsIntent());
      builder.start();
    }
    else
    {
      // Fallback to the generic data roaming settings.
      SystemSettingsGUI.navigateToMobileDataSettingsScreen();
    }
  }

  @Override
  public boolean isVisible()
  {
    // Requires both audit support and the telephony feature; the view model is skipped if the
    // first fails.
    return super.isVisible() && getViewModel(TelephonyInfo.class).hasTelephonyFeature();
  }

  public final boolean isSettingsAvailable()
  {
    // generate an intent for the settings
    Intent intent = settingsIntent();

    // check for an activity for the intent
    return getViewModel(PackageInfoHelper.class).hasActivityFor(intent);
  }
}
