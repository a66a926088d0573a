/*
 * Controller for the security risk page, with RiskDetailFragment as its content. It shows a
 * browser name as status text and marks the page with SECURITY_RISK severity. The name arrives in
 * a SecurityRiskArgs bundle and is saved and restored under PARAM_1.
 */
package app.lanretix;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import antiphishing2.AntiphishingBrowserInfo;

import app.charsets.h0_2;


import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.NotificationSeverity;


import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public final class SecurityRiskScreen extends PageController {

   public static final SecurityRiskArgs args = new SecurityRiskArgs();
   public final RiskDetailFragment riskFragment = new RiskDetailFragment();
   public String browserName;

   public static final StateWriter createArgs(AntiphishingBrowserInfo entry) {
      return args.bundleFromEntry(entry);
   }

   @Override
   public void onAttachToFragment(PageFragment host) {
      super.onAttachToFragment(host);

      // The name is shown only when h0_2.x0 returns false for it; the severity is set in every
      // case.
      if (!h0_2.x0(browserName)) {
         showStatusText(browserName);
      }

      onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
   }

   @Override
   public void onRestoreState(StateReader loader) {
      super.onRestoreState(loader);

      // Same key that SecurityRiskArgs.bundleFor and onSaveState write.
      browserName = loader.readString(ControllerStateKey.PARAM_1);
   }

   @Override
   public void onSaveState(StateWriter saver) {
      super.onSaveState(saver);

      saver.writeString(ControllerStateKey.PARAM_1, browserName);
   }

   @Override
   public RiskDetailFragment getFragment() {
      return riskFragment;
   }

   public static final class SecurityRiskArgs {
      public SecurityRiskArgs() {
      }

      public final StateWriter bundleFor(String browserName) {
         StateWriter bundle = new StateWriter();
         bundle.writeString(ControllerStateKey.PARAM_1, browserName);

         return bundle;
      }

      /**
       * Only the entry's name goes into the bundle; its other fields are not used.
       */
      public final StateWriter bundleFromEntry(AntiphishingBrowserInfo entry) {
         return bundleFor(entry.getName());
      }
   }
}
