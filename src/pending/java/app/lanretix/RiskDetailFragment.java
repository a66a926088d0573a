package app.lanretix;

import app.resources.LayoutIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Shows only the securityRisk layout. No views are bound in code.
 */
public final class RiskDetailFragment extends PageContentFragment {
   public RiskDetailFragment() {
      setContentLayoutId(LayoutIds.securityRisk);
   }
}
