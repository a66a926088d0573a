/*
 * Defines the internal storage check: reset opens the system applications settings, and describe
 * turns a storage usage result into a two-line report giving total space, then available space
 * with its percentage.
 */
package status;

import app.support2.SizeFormatter;
import app.config6.FileSize;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

/**
 * Used to check if internal memory is still available
 */
public class MemoryCheck extends Check
{
  /**
   * Constructor
   */
  public MemoryCheck()
  {
    super(app.security.checks.SecurityCheckType.MEMORY, app.res.ViewRes.viewResL, app.res.StringRes.resLowerO0, app.res.StringRes.resLowerP0, app.res.StringRes.resLowerX0, app.res.StringRes.resLowerY0, app.res.StringRes.resLowerZ0, app.res.IconRes.iconResJ, app.res.StringRes.resLowerW0, app.res.StringRes.resLowerV0, app.res.StringRes.resLowerU0, app.res.StringRes.resLowerS0, app.res.StringRes.resLowerR0, app.res.StringRes.resLowerQ0);
  }

  @Override
  public String describe(app.security.checks.SecurityCheck state)
  {
    // Any other result type, including null, falls through to return null, since instanceof is
    // false for null.
    if (state instanceof app.security.checks.StorageUsageCheck)
    {
      // Each size is wrapped in FileSize and formatted by SizeFormatter; the int cast truncates
      // the percentage toward zero, so 37.9 is shown as "37".
      app.security.checks.StorageUsageCheck check = (app.security.checks.StorageUsageCheck) state;

      // report the total memory
      String report = String.format(GuiResources.getString(app.res.StringRes.resUpperA0) + "\n",
          SizeFormatter.formatSize(new FileSize(check.getTotal())));

      // report the amount available
      report += String.format(GuiResources.getString(app.res.StringRes.resLowerT0),
          SizeFormatter.formatSize(new FileSize(check.getAvailable())),
          String.valueOf((int) check.getAvailablePercent()));

      // The newline added to the first format string puts total space on one line and availability
      // on the next.
      return report;
    }

    // non-supported type of check
    return null;
  }

  @Override
  public void reset()
  {
    SystemSettingsGUI.navigateToApplicationsSettingsScreen();
  }
}
