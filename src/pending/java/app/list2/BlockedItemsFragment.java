/*
 * Shows entries either all at once or only those whose block state is BLOCKED, switched by two
 * tabs. The filter field chooses which RuleSyncPresenter status stream feeds the adapter. Each
 * load disposes that filter's earlier subscription, and results that arrive for a filter no longer
 * selected are dropped. Selecting entries offers block, rule or remove actions. These either send
 * entries to RuleSyncPresenter or navigate to IntentResolver for the matching USER or ADMIN rule
 * in PermissionRuleStore. The filter and lastUpdateTime persist through saved state.
 */
package app.list2;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import antispam.ui.BlockListFragment;
import app.antispam.AntispamLog;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;
import app.calls.SmsCallFilterHelp;
import app.callscreening.CallScreeningPresenter;
import app.config6.CommandKeys;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources7.StringResources;
import app.resources7.ViewIdResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;
import call.blocking.BlockingRule;
import call.blocking.CallBlockRuleEntry;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import permission.status.PermissionRuleStore;
import permission.status.RuleSyncPresenter;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import selection.SelectionSupport;

/**
 * Lists all items or only the blocked ones.
 */
public class BlockedItemsFragment extends SelectableListFragment implements SelectionSupport.SelectionSource {
   /**
    * The three rule actions are static MenuItems that onActionSelected matches by resolved id.
    */
   public static final MenuItem blockAction = MenuItemFactory.createItem(Drawables.blockIcon,
           ResourceIds.blockActionText);
   public static final MenuItem userAction = MenuItemFactory.createItem(Drawables.ruleIcon,
           StringResources.userRuleText);
   public static final MenuItem adminAction = MenuItemFactory.createItem(Drawables.ruleIcon,
           StringResources.adminRuleText);
   public ItemFilter filter = ItemFilter.BLOCKED_ITEMS;
   /**
    * Zero means not yet set; only then does onAttachToFragment fill it from
    * CallScreeningPresenter.
    */
   public long lastUpdateTime = 0;
   public final BlockListFragment adapter = new BlockListFragment();
   /**
    * Each Disposable starts already disposed, so dispose() in onDestroy or before resubscribing
    * always has an object to call.
    */
   public Disposable stateSubscription = Disposable.disposed();
   public Disposable blockedItemsSubscription = Disposable.disposed();
   public Disposable allItemsSubscription = Disposable.disposed();

   private void onUpdate(Object event) {
      loadItems();
   }

   public enum ItemFilter {
      ALL_ITEMS,
      BLOCKED_ITEMS,
   }

   @Override
   public void onAttachToFragment(PageFragment contract) {
      super.onAttachToFragment(contract);

      setTitleRes(ResourceIds.blockedItemsTitle);
      setPendingRequest(SmsCallFilterHelp.historyPage);
      setSelectionAdapter(adapter.getRecyclerController());
      adapter.setListener(this);

      // A restored non-zero value skips both the read and resetCount on a later attach.
      if (lastUpdateTime == 0) {
         lastUpdateTime = getComponent(CallScreeningPresenter.class)
                 .getStoredCount();
         getComponent(CallScreeningPresenter.class).resetCount();
      }

      adapter.setSinceTime(lastUpdateTime);

      // Forced because filter already equals itself, and an unforced call would load nothing.
      setFilter(filter, true);

      BlockedItemsFragment self = this;
      // The lambda hands its event to onUpdate, which ignores it and calls loadItems; the
      // Disposable that ends the chain is kept for onDestroy.
      stateSubscription = getComponent(RuleSyncPresenter.class)
              .getResults()
              .s0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .B0(ev -> self.onUpdate(ev));
   }

   @Override
   public void onActionSelected(int action) {
      if (action == MenuItems.DELETE.getResolvedId()) {
         // Deletion sends every selected entry to RuleSyncPresenter.requestAll and then refreshes
         // the list.
         applyItems(adapter.getRecyclerController().getSelectedItems());
         refreshItems();
         return;
      }
      if (action == userAction.getResolvedId()
              || action == blockAction.getResolvedId()
              || action == adminAction.getResolvedId()) {
         // getSelectionActions offers these three only for a single selection, so the first
         // selected entry is the one meant.
         handleItemClick((CallBlockRuleEntry) adapter.getRecyclerController().getSelectedItems().get(0));
         return;
      }
      super.onActionSelected(action);
   }

   @Override
   public void onRestoreState(StateReader reader) {
      // Filter and time are read before super restores its state, under the same keys that
      // onSaveState writes.
      this.filter = (ItemFilter) reader.readEnum(ControllerStateKey.SELECTED_TAB, ItemFilter.class);
      this.lastUpdateTime = reader.readLong(ControllerStateKey.LAST_UPDATE_TIME);
      super.onRestoreState(reader);
   }

   @Override
   public void onSaveState(StateWriter writer) {
      writer.writeEnum(ControllerStateKey.SELECTED_TAB, this.filter);
      writer.writeLong(ControllerStateKey.LAST_UPDATE_TIME, lastUpdateTime);
      super.onSaveState(writer);
   }

   @Override
   public List getSelectionActions(int count) {
      List result = null;
      // For one BLOCKED entry, a note matching a USER rule uuid gives userAction. A note matching
      // an ADMIN rule gives userAction during an admin session and adminAction otherwise. REMOVE
      // is then appended, even when neither owner matched. A single non-blocked entry gets
      // blockAction.
      if (count == 1) {
         if (((AntispamLog) this.adapter.getRecyclerController().getSelectedItems().get(0)).getBlockState() == CallBlockRuleEntry.BlockState.BLOCKED) {
            CallBlockRuleEntry entry = (CallBlockRuleEntry) this.adapter.getRecyclerController().getSelectedItems().get(0);
            if (findItemIndex(BlockingRule.Owner.USER, entry.getNote()) != -1) {
               result = MenuItemFactory.appendItems((List) null, userAction);
            } else if (findItemIndex(BlockingRule.Owner.ADMIN, entry.getNote()) != -1) {
               result = MenuItemFactory.appendItems((List) null, isAdminAllowed() ? userAction : adminAction);
            }
            return MenuItemFactory.appendItems(result, MenuItems.REMOVE);
         }
         return MenuItemFactory.appendItems((List) null, blockAction);
      }
      // Several entries give REMOVE only under BLOCKED_ITEMS; in every other case, including zero,
      // the result is null.
      if (count > 1 && this.filter == ItemFilter.BLOCKED_ITEMS) {
         return MenuItemFactory.appendItems((List) null, MenuItems.REMOVE);
      }
      return null;
   }

   @Override
   public void onDestroy() {
      stateSubscription.dispose();
      blockedItemsSubscription.dispose();
      allItemsSubscription.dispose();
      super.onDestroy();
   }

   @Override
   public void onAction(int menuId) {
      // Tabs switch the filter unforced, so tapping the current tab does not reload; the id still
      // goes on to super.onAction.
      if (menuId == ViewIdResources.allItemsTab) {
         this.setFilter(BlockedItemsFragment.ItemFilter.ALL_ITEMS, false);
      } else if (menuId == ViewIdResources.blockedItemsTab) {
         this.setFilter(BlockedItemsFragment.ItemFilter.BLOCKED_ITEMS, false);
      }

      super.onAction(menuId);
   }

   public final void applyItems(List entries) {
      getComponent(RuleSyncPresenter.class).requestAll(entries);
   }

   @Override
   public PageContentFragment getFragment() {
      return this.adapter;
   }

   public final void deleteItemByName(String name) {
      // USER rules are searched first and ADMIN rules only when no USER uuid matches; if neither
      // matches, nothing happens. The navigation carries the index within that owner's rule list.
      BlockingRule.Owner owner = BlockingRule.Owner.USER;
      int index = this.findItemIndex(owner, name);
      if (index != -1) {
         this.navigateTo(IntentResolver.class, IntentResolver.ruleArgs(index, owner));
      } else {
         owner = BlockingRule.Owner.ADMIN;
         index = this.findItemIndex(owner, name);
         if (index != -1) {
            this.navigateTo(IntentResolver.class, IntentResolver.ruleArgs(index, owner));
         }
      }

   }

   public final void addUserItem(String name, String number) {
      this.navigateTo(IntentResolver.class, IntentResolver.prefilledRuleArgs(name, number, BlockingRule.Owner.USER));
   }

   public final void handleItemClick(CallBlockRuleEntry entry) {
      // Entries that are not BLOCKED lead to USER rule arguments prefilled from their name and
      // message; BLOCKED ones look up the rule whose uuid equals their note.
      if (entry.getBlockState() != CallBlockRuleEntry.BlockState.BLOCKED) {
         addUserItem(entry.getName(), entry.getMessage());
      } else {
         deleteItemByName(entry.getNote());
      }

   }

   public final int findItemIndex(BlockingRule.Owner owner, String name) {
      int result = -1;
      // A null or empty name returns -1 without reading the store. Otherwise the first rule whose
      // uuid equals name wins, so uuids [a, b, a] with name a give 0.
      if (!StringUtils.isNullOrEmpty(name)) {
         List<BlockingRule> rules = getComponent(PermissionRuleStore.class)
                 .getRulesFor(owner);
         int size = rules.size();

         for (int index = 0; index < size; ++index) {
            if (name.equals(rules.get(index).getRuleUuid())) {
               return index;
            }
         }
      }

      return result;
   }

   public final void subscribeToAllItems() {
      // Disposing first keeps one all-items subscription alive at a time; its lambda passes each
      // list to onAllItemsLoaded.
      allItemsSubscription.dispose();
      allItemsSubscription = getComponent(RuleSyncPresenter.class)
              .observeStatus()
              .C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .M(ruleGroups -> onAllItemsLoaded((List) ruleGroups));

   }

   public final void subscribeToBlockedItems() {
      blockedItemsSubscription.dispose();
      blockedItemsSubscription = getComponent(RuleSyncPresenter.class)
              .observeStatus()
              .C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .M(ruleGroups -> onBlockedItemsLoaded((List) ruleGroups));
   }

   public final boolean isAdminAllowed() {
      return (Boolean) CommandHelper.send(
              CommandKeys.isAdminSessionActive).getResult();
   }

   public final void setFilter(ItemFilter newFilter, boolean force) {
      // A no-op when unchanged and not forced; the new filter is stored before showing because
      // loadItems switches on this field.
      if (this.filter != newFilter || force) {
         this.filter = newFilter;
         switch (filter) {
            case ALL_ITEMS:
               showAllItems();
               break;
            case BLOCKED_ITEMS:
               showBlockedItems();
               break;
         }
      }
   }

   public final void showBlockedItems() {
      // The blocked view turns selection on and showAllItems turns it off, each after resetting
      // the adapter and before clearing any old selection.
      adapter.resetSelection();
      adapter.setAllowSelected(true);
      setSelectionEnabled(true);
      clearSelection();
      loadItems();
   }

   public final void showAllItems() {
      adapter.resetSelection();
      adapter.setBlockSelected(true);
      setSelectionEnabled(false);
      clearSelection();
      loadItems();
   }

   public final void loadItems() {
      // Only the current filter's subscription is renewed; the other one stays open, which is why
      // updateFilteredItems checks the filter.
      switch (filter) {
         case ALL_ITEMS:
            subscribeToAllItems();
            break;
         case BLOCKED_ITEMS:
            subscribeToBlockedItems();
            break;
      }
   }

   public void onAllItemsLoaded(List items) {
      updateFilteredItems(ItemFilter.ALL_ITEMS, items);
   }

   public void onBlockedItemsLoaded(List items) {
      // Keeps only BLOCKED entries, in input order: for [BLOCKED a, other b, BLOCKED c] the
      // adapter gets [a, c], and reloadItems runs once the iterator is exhausted.
      ArrayList<AntispamLog> blocked = new ArrayList<AntispamLog>();
      Iterator iterator = items.iterator();

      while (true) {
         AntispamLog item;
         do {
            if (!iterator.hasNext()) {
               updateFilteredItems(ItemFilter.BLOCKED_ITEMS, (List) blocked);
               reloadItems();
               return;
            }

            item = (AntispamLog) iterator.next();
         } while (item.getBlockState() != CallBlockRuleEntry.BlockState.BLOCKED);

         blocked.add(item);
      }
   }

   public final void updateFilteredItems(ItemFilter itemFilter, List items) {
      // A list for a filter no longer selected, such as blocked items arriving after a switch to
      // ALL_ITEMS, is ignored.
      if (itemFilter == this.filter) {
         this.adapter.setItems(items);
      }

   }
}
