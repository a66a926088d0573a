/*
 * Controller for one browser's scan history page, backed by a ScanListFragment. Its display name,
 * package name and scanned page count come from ScanHistoryArgs and are saved under PARAM_1 to
 * PARAM_3. On attach it connects the list's selection and clicks to this controller, shows the
 * page count and offers a delete item. It also subscribes to the repository's records for the
 * package and hands them to the list; onDestroy disposes that subscription.
 */
package app.lanretix;

import com.quanorix.commongui.common.FragmentStateKey;

import antiphishing2.AntiphishingBrowserInfo;
import antiphishing2.ScanRecord;

import app.charsets.h0_2;

import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.NotificationSeverity;

import java.util.LinkedList;
import java.util.List;


import app.records.RecordRepository;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public final class ScanHistoryScreen extends SelectableListFragment {

   public static final ScanHistoryArgs args = new ScanHistoryArgs();
   public final ScanListFragment listFragment = new ScanListFragment();

   public RecordRepository historyModule;
   public io.reactivex.rxjava3.disposables.Disposable subscription;

   public String browserName;
   public String packageName;

   public int scannedPages;

   public ScanHistoryScreen() {
      // Starts as an already disposed handle, so onDestroy can dispose it even if
      // onAttachToFragment never subscribed.
      subscription = io.reactivex.rxjava3.disposables.Disposable.disposed();
   }

   public static final StateWriter createArgs(AntiphishingBrowserInfo entry) {
      return args.fromEntry(entry);
   }

   @Override
   public void onAttachToFragment(PageFragment host) {
      super.onAttachToFragment(host);

      if (!h0_2.x0(browserName)) {
         showStatusText(browserName);
      }

      onPageStatusChanged(NotificationSeverity.NORMAL);

      // Uses the list that ScanListFragment creates in onViewCreated; getListFragment returns null
      // before that, so the fragment's view must already exist here.
      setSelectionAdapter(listFragment.getListFragment());
      listFragment.showPageCount(scannedPages);
      listFragment.getListFragment().setClickListener(this);

      setFilters(MenuItemFactory.listOf(MenuItems.DELETE));

      // historyModule is only set here, so onMenuItemSelected relies on an earlier attach.
      historyModule = (RecordRepository) locate(RecordRepository.class);

      // Fills the list once the stored history of this browser has been loaded
      subscription =
              historyModule.queryByNameAsync(packageName)
                      .C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                      .M(new io.reactivex.rxjava3.functions.Consumer<List<ScanRecord>>() {
                         @Override
                         public void accept(List<ScanRecord> entries) {
                            // Hides the loading view, replaces the list's items and switches
                            // between the empty and history layouts.
                            listFragment.showEntries(entries);
                         }
                      });
   }

   @Override
   public void onRestoreState(StateReader loader) {
      super.onRestoreState(loader);

      // These keys match ScanHistoryArgs.create, so a bundle from createArgs fills all three
      // fields.
      browserName = loader.readString(FragmentStateKey.PARAM_1);
      packageName = loader.readString(FragmentStateKey.PARAM_2);

      scannedPages = loader.readInt(FragmentStateKey.PARAM_3);
   }

   @Override
   public void onSaveState(StateWriter saver) {
      super.onSaveState(saver);

      saver.writeString(FragmentStateKey.PARAM_1, browserName);
      saver.writeString(FragmentStateKey.PARAM_2, packageName);

      saver.writeInt(FragmentStateKey.PARAM_3, scannedPages);
   }

   @Override
   public void onMenuItemSelected(int id) {
      // For DELETE, the current history goes to historyModule.insertAllAsync. Each entry is then
      // passed to select, and the layouts and selection are refreshed. Any other id goes to the
      // base class.
      if (MenuItems.DELETE.getId() == id) {
         LinkedList<ScanRecord> history = listFragment.getListFragment().getHistory();
         historyModule.insertAllAsync(history);
         for (ScanRecord entry : history) {
            listFragment.getListFragment().select(entry);
         }
         listFragment.updateEmptyState();
         clearSelection();
      } else {
         super.onMenuItemSelected(id);
      }
   }

   @Override
   public void onDestroy() {
      // Disposed before the base teardown so the pending query no longer delivers records into the
      // list.
      subscription.dispose();
      super.onDestroy();
   }

   @Override
   public ScanListFragment getFragment() {
      return listFragment;
   }

   public static final class ScanHistoryArgs {
      public ScanHistoryArgs() {
      }

      public final StateWriter create(String browserName, String packageName, int scannedPages) {
         StateWriter bundle = new StateWriter();
         bundle.writeString(FragmentStateKey.PARAM_1, browserName);
         bundle.writeString(FragmentStateKey.PARAM_2, packageName);

         bundle.writeInt(FragmentStateKey.PARAM_3, scannedPages);

         return bundle;
      }

      /**
       * Passes the entry's name, package name and scanned page count in the order create expects.
       */
      public final StateWriter fromEntry(AntiphishingBrowserInfo entry) {
         return create(entry.getName(),
                 entry.getPackageName(),
                 entry.getNumberOfScannedPages());
      }
   }
}
