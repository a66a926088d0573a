/*
 * Sets the security risk page's content layout to R.layout.security_risk when the fragment is
 * constructed.
 */
package app.lanretix;

import com.quanorix.app.endpointsecurity.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class RiskDetailFragment extends PageContentFragment {
   public RiskDetailFragment() {
      setContentLayoutId(R.layout.security_risk);
   }
}
