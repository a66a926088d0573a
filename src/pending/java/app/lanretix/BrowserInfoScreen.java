/*
 * Controller for the browser info page. It keeps one text value, which it writes and reads under
 * PARAM_1 across state saves. On attach it shows that value both as status text and inside its
 * BrowserInfoFragment. createArgs builds the starting bundle from a browser entry's name, under
 * the same key that onRestoreState reads.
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

public final class BrowserInfoScreen extends PageController {

   public static final BrowserInfoArgs args = new BrowserInfoArgs();
   public final BrowserInfoFragment infoFragment = new BrowserInfoFragment();
   public String infoText;

   public static final StateWriter createArgs(AntiphishingBrowserInfo entry) {
      return args.bundleFromEntry(entry);
   }

   @Override
   public void onAttachToFragment(PageFragment host) {
      super.onAttachToFragment(host);
      // Skipped when infoText is null or when h0_2.x0 returns true for it; the INFORMATION status
      // below is set in either case.
      if (infoText != null && !h0_2.x0(infoText)) {
         showStatusText(infoText);
         infoFragment.showInfo(infoText);
      }
      onPageStatusChanged(NotificationSeverity.INFORMATION);
   }

   @Override
   public void onRestoreState(StateReader loader) {
      super.onRestoreState(loader);
      // Reads the key that BrowserInfoArgs.bundleFor and onSaveState write, so all three must
      // change together.
      infoText = loader.readString(ControllerStateKey.PARAM_1);
   }

   @Override
   public void onSaveState(StateWriter saver) {
      super.onSaveState(saver);
      saver.writeString(ControllerStateKey.PARAM_1, infoText);
   }

   @Override
   public BrowserInfoFragment getFragment() {
      return infoFragment;
   }

   public static final class BrowserInfoArgs {
      public BrowserInfoArgs() {
      }

      public final StateWriter bundleFor(String infoText) {
         StateWriter bundle = new StateWriter();
         bundle.writeString(ControllerStateKey.PARAM_1, infoText);

         return bundle;
      }

      public final StateWriter bundleFromEntry(AntiphishingBrowserInfo entry) {
         return bundleFor(entry.getName());
      }
   }
}
