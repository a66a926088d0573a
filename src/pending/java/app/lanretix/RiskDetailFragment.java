package app.lanretix;

import app.resources.LayoutIds;
import app.ui8.BaseFragment;

/**
 * Shows only the securityRisk layout. No views are bound in code.
 */
public final class RiskDetailFragment extends BaseFragment {
   public RiskDetailFragment() {
      setLayoutId(LayoutIds.securityRisk);
   }
}
