/*
 * The consent page of the wizard. attachFragment binds the confirmation layout and installs two
 * items. The accept item records consent through ConsentPreferences and finishes the step. The
 * other item dispatches WizardEvent.SKIP, which EnrollmentFlow maps to going back.
 */
package app.setup.ui;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItems;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.ListenerBase;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import consent.ConsentPreferences;

public class ConfirmationFragment extends ListenerBase {
   public PageContentFragment presenter;

   public ConfirmationFragment() {
      this.presenter = new PageContentFragment(R.layout.confirmation);
   }

   @Override
   public PageContentFragment getPresenter() {
      return this.presenter;
   }

   @Override
   public void attachFragment(PageFragment fragment) {
      super.attachFragment(fragment);
      this.setTitleRes(ResourceIdBlockTwo.resIdTwoLowerJ2);
      this.presenter.attach(this);
      // ITEM_25 accepts consent; ITEM_26 leaves through WizardEvent.SKIP.
      this.setTransitions(MenuItems.ITEM_26, MenuItems.ITEM_25);
   }

   @Override
   public void onItemSelected(int menuItem) {
      if(menuItem == MenuItems.ITEM_25.getResolvedId()) {
         ((ConsentPreferences)this.getComponent(ConsentPreferences.class)).accept();
         this.notifyDone();
      } else if(menuItem == MenuItems.ITEM_26.getResolvedId()) {
         // Ids other than these two fall through and are ignored; they are not passed on to the
         // base class.
         this.dispatchEdge(WizardEvent.SKIP);
      }
   }
}
