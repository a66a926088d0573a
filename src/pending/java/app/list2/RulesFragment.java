/*
 * Shows blocking rules for one owner at a time, USER or ADMIN, and lets the page add, edit, view
 * or remove them. The ruleOwner field drives this. setRuleOwner switches the tab button, reloads
 * the list from PermissionRuleStore and updates the add action. Selection menus, toolbar actions
 * and navigation arguments all choose by owner. Navigation passes a rule's position in the loaded
 * list to IntentResolver.ruleArgs. The owner survives saved state, and a configuration setting can
 * force the USER view and hide the list.
 */
package app.list2;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.LinkedList;
import java.util.List;

import antispam.ui.BlockedCallFragment;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;
import app.calls.SmsCallFilterHelp;
import app.features.FeatureConfig;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources7.StringResources;
import app.resources7.ViewIdResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import call.blocking.BlockingRule;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import permission.status.ContactsPresenter;
import permission.status.PermissionRuleStore;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import settings.SettingKeys;

public class RulesFragment extends SelectableListFragment implements
        SelectableListFragment.ItemSelectionListener {
   public BlockedCallFragment adapter = new BlockedCallFragment();
   public BlockingRule.Owner ruleOwner = BlockingRule.Owner.USER;

   public final void onPolicyToggled(Boolean hidden) {
      // A null value counts as not hidden, since Boolean.TRUE.equals(null) is false: the owner
      // stays and the list is not hidden.
      if (Boolean.TRUE.equals(hidden)) {
         setRuleOwner(BlockingRule.Owner.USER, true);
      }

      this.adapter.setListHidden(Boolean.TRUE.equals(hidden));
   }

   private void subscribeRules() {
      // Each ruleListHidden setting value is routed to onPolicyToggled; the stream goes to
      // addSubscription rather than into a field here.
      addSubscription(getComponent(ConfigurationSettingObserver.class)
              .observe(SettingKeys.ruleListHidden)
              .B0(hidden -> onPolicyToggled((Boolean) hidden)));
   }

   @Override
   public void onAttachToFragment(PageFragment contract) {
      super.onAttachToFragment(contract);
      // With adsDisabled set, the adapter shows both its list and its empty view before any rules
      // load.
      if (FeatureConfig.current().adsDisabled) {
         this.adapter.showList();
         this.adapter.showEmptyView();
      }

      // Takes the presenter's current contacts value once; later contact changes are not observed
      // here.
      adapter.setContacts((List) getComponent(ContactsPresenter.class)
              .getContacts().getValue());
      setSelectionAdapter(adapter.getListController());
      setSelectionListener(this);
      adapter.setListener(this);
      setPendingRequest(SmsCallFilterHelp.rulesPage);
      setTitleRes(StringResources.rulesTitle);
      // Under the same flag, a caller without the ADMIN right starts on the ADMIN owner.
      if (FeatureConfig.current().adsDisabled && !this.hasRight(PermissionLevel.ADMIN)) {
         this.ruleOwner = BlockingRule.Owner.ADMIN;
      }

      // Forced, so the list and add action load even when ruleOwner already equals the owner
      // passed.
      setRuleOwner(ruleOwner, true);
      this.getActionBar().setBackEnabled(true);
      this.subscribeRules();
   }

   @Override
   public void onRestoreState(StateReader reader) {
      super.onRestoreState(reader);
      // Read after super, mirroring onSaveState, which writes RULE_OWNER after the base state.
      this.ruleOwner = (BlockingRule.Owner) reader.readEnum(ControllerStateKey.RULE_OWNER, BlockingRule.Owner.class);
   }

   @Override
   public void onSaveState(StateWriter writer) {
      super.onSaveState(writer);
      writer.writeEnum(ControllerStateKey.RULE_OWNER, this.ruleOwner);
   }

   @Override
   public void onAction(int menuId) {
      if (menuId == ViewIdResources.userRulesTab) {
         setRuleOwner(BlockingRule.Owner.USER, false);
      } else if (menuId == ViewIdResources.adminRulesTab) {
         this.setRuleOwner(BlockingRule.Owner.ADMIN, false);
      } else if (menuId == MenuItems.ADD.getResolvedId()) {
         // ADD is forwarded to onActionSelected here, and every menu id still reaches
         // super.onAction afterwards.
         this.onActionSelected(menuId);
      }

      super.onAction(menuId);
   }

   @Override
   public void onActionSelected(int action) {
      if (action == MenuItems.ADD.getResolvedId()
              || action == MenuItems.CREATE.getResolvedId()) {
         // New rule arguments use whichever owner is currently shown.
         this.navigateTo(IntentResolver.class, IntentResolver.emptyRuleArgs(this.ruleOwner));
         return;
      }

      if (action == MenuItems.DELETE.getResolvedId()
              || action == MenuItems.REMOVE.getResolvedId()) {
         // Each selected rule is removed from the store, then reloadRules replaces the adapter's
         // list so the removed rows disappear.
         for (BlockingRule rule : (LinkedList<BlockingRule>) adapter.getListController().getSelectedItems()) {
            getComponent(PermissionRuleStore.class).removeRule(rule);
         }
         this.reloadRules();
         return;
      }

      if (action == MenuItems.EDIT.getResolvedId()
              || action == MenuItems.VIEW.getResolvedId()) {
         // Edit and view open only the first selected rule.
         this.navigateTo(IntentResolver.class, this.buildFirstRuleArgs());
         return;
      }

      super.onActionSelected(action);
   }

   @Override
   public List getSelectionActions(int count) {
      List result;
      // One selection offers VIEW and REMOVE for ADMIN or EDIT and DELETE for USER; several give
      // only the matching remove action; zero returns null.
      if (count == 1) {
         if (this.ruleOwner == BlockingRule.Owner.ADMIN) {
            result = MenuItemFactory.appendItems((List) null, MenuItems.VIEW, MenuItems.REMOVE);
         } else {
            result = MenuItemFactory.appendItems((List) null, MenuItems.EDIT, MenuItems.DELETE);
         }
      } else {
         result = count > 1 ? MenuItemFactory.appendItems((List) null, this.ruleOwner == BlockingRule.Owner.ADMIN ? MenuItems.REMOVE : MenuItems.DELETE) : null;
      }
      return result;
   }

   @Override
   public List getToolbarActions() {
      // CREATE for ADMIN and ADD otherwise, the same choice setRuleOwner passes to onItemChanged.
      return MenuItemFactory.appendItems(super.getToolbarActions(), this.ruleOwner == BlockingRule.Owner.ADMIN ? MenuItems.CREATE : MenuItems.ADD);
   }

   @Override
   public void onItemSelected(Object item) {
      this.onRuleClicked((BlockingRule) item);
   }

   public final StateWriter buildFirstRuleArgs() {
      BlockingRule firstRule = (BlockingRule) adapter.getListController().getSelectedItems().getFirst();
      // The index is the rule's position in the adapter's items, which reloadRules filled from
      // getRulesFor(ruleOwner); indexOf yields -1 if the rule is no longer present.
      int index = adapter.getListController().getItems().indexOf(firstRule);
      return IntentResolver.ruleArgs(index, ruleOwner);
   }

   @Override
   public PageContentFragment getFragment() {
      return adapter;
   }

   /**
    * Opens the clicked rule.
    */
   public void onRuleClicked(BlockingRule clickedRule) {
      // Uses the same position lookup as buildFirstRuleArgs, so ruleArgs receives the same kind of
      // index.
      int index = adapter.getListController().getItems().indexOf(clickedRule);
      navigateTo(IntentResolver.class, IntentResolver.ruleArgs(index, ruleOwner));
   }

   public final void reloadRules() {
      List rules = getComponent(PermissionRuleStore.class)
              .getRulesFor(ruleOwner);

      adapter.getListController().setItems(rules);
      refreshItems();
   }

   public final void setRuleOwner(BlockingRule.Owner newOwner, boolean force) {
      // Without force, choosing the owner already shown does nothing.
      if (force || newOwner != ruleOwner) {
         switch (newOwner) {
            case USER:
               ruleOwner = BlockingRule.Owner.USER;
               adapter.selectFirstButton();
               break;
            case ADMIN:
               ruleOwner = BlockingRule.Owner.ADMIN;
               adapter.selectSecondButton();
               break;
         }

         reloadRules();
         // Passes the owner's add action so it matches what getToolbarActions now returns.
         onItemChanged(null, ruleOwner == BlockingRule.Owner.ADMIN
                 ? MenuItems.CREATE : MenuItems.ADD);
      }
   }
}
