/*
 * Base class for device security checks: each holds a SecurityCheckType kind plus message, label,
 * help and style resource ids, and asks the module registry, keyed by that kind, whether the check
 * is supported, whether it is active, and what its current result is. Subclasses pass resource ids
 * through the shorter constructor and override reset to open a settings screen or isVisible to add
 * device conditions. Notification severity is derived from the result object that getWriter
 * returns.
 */
package status;

import security.audit.AuditFeatureKeys;
import security.audit.AuditSourceKeys;
import app.security.checks.SecurityCheck;
import app.security.checks.SecurityCheckType;
import app.config6.NotificationSeverity;
import modules.ModuleRegistry;
import com.quanorix.commongui.androidapi.GuiResources;

/**
 * A check for a security based feature
 */
public abstract class Check extends app.update.model.BaseUpdateItem
{
  // the resource to look up for string values
  public final int warnRes;
  public final int fixRes;
  public final int okRes;
  public final int labelRes;
  public final int summaryRes;
  public final int helpRes;
  public final int styleRes;
  public final int retryCount;

  public Check(app.security.checks.SecurityCheckType type, int titleLabelResId, int viewResRes, int titleResId,
               int titleRes, int okRes, int notOkRes, int checkBoxResId, int checkBoxDisabledBackgroundResId, int disabledCheckBoxLabelResId,
               int checkBoxLabelResId, int warnRes, int okRes1, int helpRes) {
    // Arguments map by position, not by parameter name: the second becomes code, the third flag,
    // the fourth retryCount, then value, offset, severity, id, warnRes, fixRes, okRes and
    // labelRes; a fixed string id fills detailRes, the last two become helpRes and summaryRes, and
    // a fixed style id fills styleRes.
    this(type, titleLabelResId, viewResRes, titleResId, titleRes, okRes, notOkRes, checkBoxResId, checkBoxDisabledBackgroundResId,
        disabledCheckBoxLabelResId, checkBoxLabelResId, warnRes, app.res.StringRes.resUpperM0, okRes1, helpRes, app.resid.ResourceIds.styleLowerE6);
  }

  /**
   * Constructor
   *
   * @param kind   the type of check performed
   */
  public Check(app.security.checks.SecurityCheckType kind, int code, int flag,
               int retryCount, int value, int offset, int severity, int id,
               int warnRes, int fixRes, int okRes, int labelRes, int detailRes, int helpRes,
               int summaryRes, int styleRes)
  {
    // The base item receives kind, code, flag, value, offset, severity, id, a fixed 0 and
    // detailRes; retryCount and the message, label, help, summary and style ids are kept only in
    // this class.
    super(kind, code, flag, value, offset, severity, id, 0, detailRes);
    this.retryCount = retryCount;
    this.warnRes = warnRes;
    this.fixRes = fixRes;
    this.okRes = okRes;
    this.labelRes = labelRes;
    this.summaryRes = summaryRes;
    this.helpRes = helpRes;
    this.styleRes = styleRes;
  }

  @Override
  public int getRetryCount() {
    return retryCount;
  }

  @Override
  public boolean isActive() {
    // Asks the registry for this kind's active flag; a null value counts as inactive.
    Boolean isActive = (Boolean) ModuleRegistry.request(AuditSourceKeys.quavaVikSource, AuditFeatureKeys.auditFeatureActive, (SecurityCheckType) kind).getValue();
    return isActive != null ? isActive.booleanValue() : false;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Sends an activate or a deactivate request for this kind and ignores the result.
    ModuleRegistry.request(AuditSourceKeys.quavaVikSource, (enabled ? AuditFeatureKeys.auditActivateFeature : AuditFeatureKeys.auditDeactivateFeature), (SecurityCheckType) kind);
  }

  @Override
  public SecurityCheck getWriter() {
    // Returns the registry's current status object for this kind, which can be null; getHandler
    // checks for that.
    return (SecurityCheck) ModuleRegistry.request(AuditSourceKeys.quavaVikSource, AuditFeatureKeys.auditFeatureStatus, (SecurityCheckType) kind).getValue();
  }

  @Override
  public boolean isVisible() {
    // The registry's supported flag decides visibility, and null means hidden; subclasses call
    // this first and then add device conditions.
    Boolean isVisible = (Boolean) ModuleRegistry.request(AuditSourceKeys.quavaVikSource, AuditFeatureKeys.auditFeatureSupported, (SecurityCheckType) kind).getValue();
    return isVisible != null ? isVisible.booleanValue() : false;
  }

  @Override
  public NotificationSeverity getHandler() {
    SecurityCheck writerW = getWriter();
    // A non-null, compliant status gives ATTENTION_REQUIRED; a missing or non-compliant status
    // gives NORMAL.
    return ((writerW != null) && writerW.isCompliant()) ? NotificationSeverity.ATTENTION_REQUIRED : NotificationSeverity.NORMAL;
  }

  /**
   * Does nothing by default; subclasses override it to open the matching system settings screen.
   */
  @Override
  public void reset() {
  }

  @Override
  public String getLabel() {
    // Resolves labelRes through GuiResources on each call instead of caching the string.
    return GuiResources.getString(labelRes);
  }

  @Override
  public String describe(app.security.checks.SecurityCheck state) {
    // No description by default; MemoryCheck overrides this to report storage figures.
    return null;
  }

  /**
   * Get the fix message for this check
   *
   * @return string resource id
   */
  public int getFixRes()
  {
    // WifiConnectionCheck overrides this and getOkRes to pick a different message for WEP
    // networks.
    return fixRes;
  }

  /**
   * Get the ok message for this check
   *
   * @return string resource id
   */
  public int getOkRes()
  {
    return okRes;
  }

  /**
   * Get the warning message for this check
   *
   * @return string resource id
   */
  public int getWarnRes()
  {
    return warnRes;
  }
}
