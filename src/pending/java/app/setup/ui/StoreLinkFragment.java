/*
 * Store-link page of the enrollment wizard. It installs a single storeAction item, keeps the
 * StepContext passed to onAttach, and reports NEXT through it when that item is chosen. The
 * openStoreItem id opens the store listing, and other ids go to the base class. accepts returns
 * true for every wizard event.
 */
package app.setup.ui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.overlay.ActivityLauncher;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui2.HelpFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class StoreLinkFragment extends PageController implements FlowHandler {
   public StepContext navigator5;
   public HelpFragment presenter;
   /**
    * onAction compares item ids against this item's resolved id.
    */
   public static final MenuItem storeAction;

   static {
      storeAction = MenuItemFactory.createItem(0, ResourceIdBlockTwo.resIdTwoUpperO5);
   }

   public StoreLinkFragment() {
      this.presenter = new HelpFragment();
   }

   @Override
   public PageContentFragment getFragment() {
      return this.presenter;
   }

   @Override
   public void onAttachToFragment(PageFragment fragment) {
      super.onAttachToFragment(fragment);
      this.getPageFrameFragment().getActionBar().setRefreshable(false);
      this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperM5);
      this.presenter.attach(this);
      this.setTransitions(storeAction, null);
   }

   @Override
   public boolean accepts(IWizardEvent action) {
      return true;
   }

   @Override
   public void onAttach(StepContext navigator) {
      this.navigator5 = navigator;
   }

   @Override
   public void onAction(int itemId) {
      // This needs onAttach to have run, since navigator5 is only set there. With no else, the
      // storeAction id is next checked against openStoreItem and, unless it matches, is also
      // passed to super.onAction.
      if(itemId == storeAction.getResolvedId()) {
         this.navigator5.done(WizardEvent.NEXT);
      }

      if(itemId == R.id.openStoreItem) {
         ActivityLauncher.openPlayStore("com.quanorix.ems2.gp");
      } else {
         super.onAction(itemId);
      }
   }
}
