/*
 * Holds the fixed resource ids that an audit feature entry needs and returns them through the
 * getters of IAuditFeatureUI. Status, availability, activation and the page-less resolve are left
 * to subclasses. Every field is final and set once in the constructor. The Page overload of
 * resolveAuditIssue forwards to the page-less form, so a subclass that overrides only
 * resolveAuditIssue() serves both callers.
 */
package com.quanorix.securityauditgui.gui.audit.entities;

import android.content.Intent;

import com.quanorix.uiframework.pages.Page;

public abstract class AuditUIFeatureBase<T extends Enum>
  implements IAuditFeatureUI<T>
{
  public final T m_feature;
  public final int m_disabledStatusId;
  public final int m_iconId;
  public final int m_menuHeaderResId;
  public final int m_menuItemResId;
  public final int m_recommendationActionResId;
  public final int m_recommendationResId;
  public final int m_resolveButtonTextResId;
  public final int m_warningIconId;
  
  /**
   * Each argument is stored unchanged, but the parameter order differs from the field order.
   * Callers must follow this list: menu item id first, then menu header, the two recommendation
   * texts and the resolve text, then the icon, the warning icon and the disabled status.
   */
  public AuditUIFeatureBase(T feature, int menuItemResId, int menuHeaderResId, int recommendationResId, int recommendationActionResId, int resolveButtonTextResId, int iconId, int warningIconId, int disabledStatusId)
  {
    m_warningIconId = warningIconId;
    m_recommendationResId = recommendationResId;
    m_recommendationActionResId = recommendationActionResId;
    m_menuHeaderResId = menuHeaderResId;
    m_feature = feature;
    m_menuItemResId = menuItemResId;
    m_resolveButtonTextResId = resolveButtonTextResId;
    m_iconId = iconId;
    m_disabledStatusId = disabledStatusId;
  }
  
  public int getDisabledStatusStringId()
  {
    return m_disabledStatusId;
  }
  
  public T getFeature()
  {
    return this.m_feature;
  }
  
  public int getIconId()
  {
    return this.m_iconId;
  }
  
  /**
   * Returns the menu item's view id, which AuditMainPageFragment looks up in its layout and
   * QuavaVikFeatureHelper.getEntryForMenuId matches against.
   */
  public int getMenuId()
  {
    return this.m_menuItemResId;
  }
  
  public int getRecommendationActionTextId()
  {
    return this.m_recommendationActionResId;
  }
  
  public int getRecommendationTextId()
  {
    return this.m_recommendationResId;
  }
  
  public int getResolveButtonTextId()
  {
    return this.m_resolveButtonTextResId;
  }
  
  /**
   * The menu header string id is also used as the entry's title string, for example as the menu
   * item text in AuditMainPageFragment.
   */
  public int getStringId()
  {
    return this.m_menuHeaderResId;
  }
  
  public int getWarningIconId()
  {
    return this.m_warningIconId;
  }
  
  // A result from another activity resolves nothing by default.
  public void propagateResolvedAuditIssue(int requestCode, int resultCode, Intent data)
  {
  }
  
  // Resolved the same way as without a page.
  public void resolveAuditIssue(Page page)
  {
    resolveAuditIssue();
  }
}
