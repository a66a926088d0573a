/*
 * Defines the NFC check with fixed resource ids; reset opens the system NFC screen, and the check
 * is shown only when the registry marks it supported and the Nfc API reports NFC available.
 */
package status;

import com.quanorix.commoncore.androidapi.Nfc;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if NFC is enabled
 */
public class NfcCheck extends Check
{
  /**
   * Constructor
   */
  public NfcCheck()
  {
    super(app.security.checks.SecurityCheckType.NFC, app.res.ViewRes.viewResM, app.res.StringRes.resUpperB0,
        app.res.StringRes.resUpperC0, app.res.StringRes.resUpperJ0, app.res.StringRes.resUpperK0, app.res.StringRes.resUpperL0, app.res.IconRes.iconResK, app.res.StringRes.resUpperI0, app.res.StringRes.resUpperH0, app.res.StringRes.resUpperG0, app.res.StringRes.resUpperF0, app.res.StringRes.resUpperE0, app.res.StringRes.resUpperD0);
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToNfcScreen();
  }

  /**
   * The && short-circuits, so the Nfc API is asked only after the registry says the check is
   * supported.
   */
  @Override
  public boolean isVisible()
  {
    // only show checks if nfc is available
    return super.isVisible() && ApplicationComponents.getAndroidApi(Nfc.class).isAvailable();
  }
}
