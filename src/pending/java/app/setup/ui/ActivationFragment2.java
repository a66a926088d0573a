/*
 * The last page of the setup wizard. It shows one menu item, MENU_ITEM_08. Choosing that item
 * swaps the bottom bar, stops refreshing, fires the startup-wizard-completed event and then
 * finishes the page through the presenter's handler. attachFragment must run first, because it
 * attaches the presenter to this controller and installs the item that onItemSelected compares
 * against.
 */
package app.setup.ui;

import app.base3.MenuActions;
import app.base3.MenuItemFactory;
import com.quanorix.framework.commands.CommandHelper;
import app.config6.AppEventKeys;
import app.config6.NotificationSeverity;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui2.DefaultFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.ListenerBase;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class ActivationFragment2 extends ListenerBase {
   public DefaultFragment presenter;

   public ActivationFragment2() {
      this.presenter = new DefaultFragment();
   }

   @Override
   public PageContentFragment getPresenter() {
      return this.presenter;
   }

   @Override
   public void attachFragment(PageFragment fragment) {
      super.attachFragment(fragment);
      this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperM5);
      fragment.getActionBar().setRefreshable(false);
      this.presenter.attach(this);
      this.setSeverity(NotificationSeverity.NORMAL);
      // MENU_ITEM_08 is the only item given here, and it is the one onItemSelected reacts to.
      this.setTransitions(null, MenuActions.MENU_ITEM_08);
   }

   public static void restartFlow(ActivationFragment2 fragment) {
      fragment.notifyDone();
   }

   @Override
   public void onItemSelected(int itemId) {
      if(itemId == MenuActions.MENU_ITEM_08.getResolvedId()) {
         this.getFragment().setTransitions(null, MenuItemFactory.createItem(0, ResourceIds.styleS3));
         this.getFragment().setRefreshing(false);
         CommandHelper.fireEvent(AppEventKeys.startupWizardCompleted);
         // Completion is posted to the presenter's handler rather than called here, so notifyDone
         // runs after the bar change and the completion event have already happened.
         this.presenter.getHandler().post(new Runnable() {
            @Override
            public void run() {
               ActivationFragment2.restartFlow(ActivationFragment2.this);
            }
         });
      } else {
         super.onItemSelected(itemId);
      }
   }
}
