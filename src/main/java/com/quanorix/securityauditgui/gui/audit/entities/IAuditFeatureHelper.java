/*
 * Finds audit feature UI entries by enum value, menu view id or enum name, and lists all entries
 * or only those the device supports.
 */
package com.quanorix.securityauditgui.gui.audit.entities;

import java.util.List;

public abstract interface IAuditFeatureHelper<T extends Enum>
{
  /**
   * This method-level T shadows the interface's T, so the caller's target type picks the element
   * type.
   */
  public abstract <T extends IAuditFeatureUI> List<T> getAvailableFeatures();
  
  public abstract T getAuditFeature(String name);
  
  public abstract IAuditFeatureUI getEntryForFeature(T feature);
  
  public abstract IAuditFeatureUI getEntryForMenuId(int menuId);
  
  public abstract <T extends IAuditFeatureUI> T[] getFeatures();
}
