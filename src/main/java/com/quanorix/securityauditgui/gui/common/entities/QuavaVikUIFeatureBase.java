/*
 * Base for QuavaVik audit entries. It adds detail caption, notification and enabled-status
 * resource ids to the shared ones. It answers status, availability and activation by sending
 * direct commands for its feature to the device audit module through CommandHelper. getItemStatus
 * builds on getAuditStatus, and both isActive and isAvailable read a null result as false.
 * Subclasses supply the constructor ids and override isAvailable or resolveAuditIssue where
 * needed.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.DirectCmdCode;
import com.quanorix.securityauditcore.common.ModuleAddresses;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.securityauditgui.gui.audit.entities.AuditUIFeatureBase;

public abstract class QuavaVikUIFeatureBase
  extends AuditUIFeatureBase<QuavaVikFeature>
{
  public final int m_detailHeaderResId;
  public final int m_notificationTickerResId;
  public final int m_notificationHeaderResId;
  public final int m_notificationDetailResId;
  public final int m_enabledStatusId;
  
  // Uses the "not monitored" disabled status and the common enable text.
  public QuavaVikUIFeatureBase(QuavaVikFeature feature, int menuItemResId, int menuHeaderResId, int detailHeaderResId, int recommendationResId, int recommendationActionResId, int resolveButtonTextResId, int iconId, int notificationTickerResId, int notificationHeaderResId, int notificationDetailResId, int enabledStatusId, int enableTitleResId, int enableDescriptionResId)
  {
    this(feature, menuItemResId, menuHeaderResId, detailHeaderResId, recommendationResId, recommendationActionResId, resolveButtonTextResId, iconId, notificationTickerResId, notificationHeaderResId, notificationDetailResId, enabledStatusId, R.string.device_audit_not_monitored, enableTitleResId, enableDescriptionResId, R.string.common_enable);
  }
  
  public QuavaVikUIFeatureBase(QuavaVikFeature feature, int menuItemResId, int menuHeaderResId, int detailHeaderResId, int recommendationResId, int recommendationActionResId, int resolveButtonTextResId, int iconId, int notificationTickerResId, int notificationHeaderResId, int notificationDetailResId, int enabledStatusId, int disabledStatusId, int enableTitleResId, int enableDescriptionResId, int enableButtonTextResId)
  {
    // The warning icon id is passed as 0, so getWarningIconId returns 0 for every entry built
    // through this class.
    super(feature, menuItemResId, menuHeaderResId, recommendationResId, recommendationActionResId, resolveButtonTextResId, iconId, 0, disabledStatusId);
    this.m_detailHeaderResId = detailHeaderResId;
    this.m_notificationTickerResId = notificationTickerResId;
    this.m_notificationHeaderResId = notificationHeaderResId;
    this.m_notificationDetailResId = notificationDetailResId;
    this.m_enabledStatusId = enabledStatusId;
  }
  
  public IQuavaVikFeatureStatus getAuditStatus()
  {
    // The command result is returned as it is, without checks, so callers must handle null, as
    // getItemStatus does.
    return CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, DirectCmdCode.AUDIT_GET_FEATURE_STATUS, m_feature).getResult();
  }
  
  public int getDetailCaptionTextId()
  {
    return this.m_detailHeaderResId;
  }
  
  public String getDetailPageStatusText(IQuavaVikFeatureStatus status)
  {
    // The base class has no detail-page status line to offer, so it returns null.
    return null;
  }
  
  public ItemStatus getItemStatus()
  {
    IQuavaVikFeatureStatus auditStatus = getAuditStatus();
    // ATTENTION_REQUIRED only when a status came back and reports an issue. A null status counts
    // as NORMAL.
    return auditStatus != null && auditStatus.isIssue() ? ItemStatus.ATTENTION_REQUIRED : ItemStatus.NORMAL;
  }
  
  public String getMainPageStatusText()
  {
    // Returns the same enabled-status string whatever the current audit status is.
    return GuiResources.getString(m_enabledStatusId);
  }
  
  public int getNotificationDetailResId()
  {
    return this.m_notificationDetailResId;
  }
  
  public int getNotificationHeaderResId()
  {
    return this.m_notificationHeaderResId;
  }
  
  public int getNotificationTickerResId()
  {
    return this.m_notificationTickerResId;
  }
  
  public boolean isActive()
  {
    // A null result counts as inactive.
    Boolean result = CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, DirectCmdCode.AUDIT_GET_FEATURE_ACTIVE, m_feature).getResult();
    if (result != null) {
      return result.booleanValue();
    }
    return false;
  }
  
  public boolean isAvailable()
  {
    // A null result counts as unsupported, so AuditMainPageFragment hides the feature's menu item.
    Boolean result = CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, DirectCmdCode.AUDIT_IS_FEATURE_SUPPORTED, m_feature).getResult();
    if (result != null) {
      return result.booleanValue();
    }
    return false;
  }
  
  /**
   * Does nothing by default. AuditUIFeatureBase.resolveAuditIssue(Page) also ends here unless a
   * subclass overrides this method.
   */
  public void resolveAuditIssue() {}
  
  public void setActive(boolean active)
  {
    // The command's result is not read, so a failed activation or deactivation is not reported to
    // the caller.
    CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, active ? DirectCmdCode.AUDIT_ACTIVATE_FEATURE : DirectCmdCode.AUDIT_DEACTIVATE_FEATURE, m_feature);
  }
}
