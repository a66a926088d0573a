/*
 * Builds the main audit menu from the feature helper given at construction. For each entry
 * returned by getFeatures, bindToView sets up the menu item view with title, icon and admin
 * access, then gives it the entry's disabled status text. It hides the items of features that the
 * device cannot audit.
 */
package com.quanorix.securityauditgui.gui.audit.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureHelper;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureUI;
import com.quanorix.utilities.AccessRight;

public class AuditMainPageFragment
  extends MenuPageFragment
{
  public final IAuditFeatureHelper m_features;
  
  public AuditMainPageFragment(IAuditFeatureHelper features, int layoutId)
  {
    this.m_features = features;
    setContentLayoutId(layoutId);
  }
  
  public void bindToView(View view)
  {
    super.bindToView(view);
    for (IAuditFeatureUI feature : getAuditFeatureHelper().getFeatures())
    {
      // The entry's menu id is used both to find the view in this layout and, on the next line, to
      // get the item's status switch, so every id must exist in the layout.
      initializeMenuItem(view.findViewById(feature.getMenuId()), feature.getStringId(), feature.getIconId(), AccessRight.ADMIN);
      getMenuItemStatusSwich(feature.getMenuId()).setDefaultDisabledStatusText(feature.getDisabledStatusStringId());
      // The item is fully initialized before the availability check. A hidden item is still set
      // up, only marked GONE.
      if (!feature.isAvailable()) {
        view.findViewById(feature.getMenuId()).setVisibility(View.GONE);
      }
    }
  }
  
  public IAuditFeatureHelper getAuditFeatureHelper()
  {
    return this.m_features;
  }
}
