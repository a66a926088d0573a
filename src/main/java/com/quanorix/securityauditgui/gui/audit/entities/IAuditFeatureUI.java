/*
 * Defines one audit feature as the UI sees it. It supplies static resource ids for the menu,
 * icons, recommendation and resolve button, live queries for audit status, availability and
 * activation, and actions to resolve an issue or switch monitoring on or off. The helper and
 * fragment code in this package read entries only through this contract.
 */
package com.quanorix.securityauditgui.gui.audit.entities;

import android.content.Intent;

import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;
import com.quanorix.uiframework.pages.Page;

/**
 * Enum is used raw as the type bound, so rawtypes warnings are suppressed for the whole interface.
 */
@SuppressWarnings("rawtypes")
public abstract interface IAuditFeatureUI<T extends Enum>
{
  public abstract IQuavaVikFeatureStatus getAuditStatus();
  
  public abstract int getDetailCaptionTextId();
  
  public abstract int getDisabledStatusStringId();
  
  public abstract String getDetailPageStatusText(IQuavaVikFeatureStatus status);
  
  public abstract T getFeature();
  
  public abstract ItemStatus getItemStatus();
  
  public abstract String getMainPageStatusText();
  
  public abstract boolean isActive();
  
  public abstract boolean isAvailable();
  
  public abstract int getIconId();
  
  public abstract int getMenuId();
  
  public abstract int getRecommendationActionTextId();
  
  public abstract int getRecommendationTextId();
  
  public abstract int getResolveButtonTextId();
  
  public abstract int getStringId();
  
  public abstract int getWarningIconId();
  
  /**
   * Receives an activity result (request code, result code, returned data) so that a resolution
   * finishing in another activity can be completed by the entry.
   */
  public abstract void propagateResolvedAuditIssue(int requestCode, int resultCode, Intent data);
  
  public abstract void resolveAuditIssue();
  
  /**
   * Variant for callers that hold the current Page and can start the resolution from it.
   */
  public abstract void resolveAuditIssue(Page page);
  
  public abstract void setActive(boolean active);

}
