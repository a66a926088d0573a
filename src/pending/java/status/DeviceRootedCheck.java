/*
 * Defines the rooted-device check with fixed resource ids only; it keeps Check's empty reset, so
 * no settings screen opens, and takes visibility and status from the registry unchanged.
 */
package status;

/**
 * Used to check if device has been rooted
 */
public class DeviceRootedCheck extends Check
{
  /**
   * Constructor
   */
  public DeviceRootedCheck()
  {
    super(app.security.checks.SecurityCheckType.DEVICE_IS_ROOTED, app.res.ViewRes.viewResF, app.res.StringRes.resUpperN0,
        app.res.StringRes.resUpperO0, app.res.StringRes.resUpperV0, app.res.StringRes.resUpperW0, 0, app.res.IconRes.iconResP, app.res.StringRes.resUpperU0, app.res.StringRes.resUpperT0, app.res.StringRes.resUpperS0, app.res.StringRes.resUpperR0, app.res.StringRes.resUpperQ0, app.res.StringRes.resUpperP0);
  }
}
