/*
 * Composite fragment for the scan history layout. After onViewCreated it holds a loading view, an
 * empty view and a history view, each of the last two with its own page counter. It also holds an
 * EntryListBase that receives this fragment as its item binder. Only the loading view starts
 * visible; showEntries hides it, loads the records and calls updateEmptyState to show either the
 * empty or the history view.
 */
package app.lanretix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antiphishing2.ScanRecord;

import app.base3.ViewUtils;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;
import com.quanorix.scamcore.next.entity.ResolveCategory;

import app.resources7.ViewIdResources;

import app.data.WarningChoice;

import java.util.Collection;
import java.util.List;

import app.list.EntryListBase;

import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import resources.ViewIds;

import app.selection.SelectionContract;

import usb.StringUtils;

public final class ScanListFragment extends CompositeFragment implements SelectionContract.ItemBinder {
   /**
    * Null until onViewCreated creates the EntryListBase.
    */
   public SelectionContract listFragment;

   public View historyLayout;
   public View emptyLayout;

   public View loadingLayout;
   public TextView pagesCounterFirst;
   public TextView pagesCounterSecond;

   public ScanListFragment() {
      setLayoutId(LayoutIds.scanHistory);
   }

   public final SelectionContract getListFragment() {
      return listFragment;
   }

   /**
    * Maps MALWARE, SCAM and PHISHING to their own labels, and every other category to
    * categoryOther. A null category throws NullPointerException from the switch.
    */
   public final int categoryLabelRes(ResolveCategory category) {
      switch (category) {
         case MALWARE:
            return StyleIds.categoryMalware;
         case SCAM:
            return StyleIds.categoryScam;
         case PHISHING:
            return StyleIds.categoryPhishing;
         default:
            return StyleIds.categoryOther;
      }
   }

   @Override
   public void bind(Object item, View view, SelectionContract.BindDirection direction) {
      // Any item that is not a ScanRecord fails the cast with ClassCastException.
      bindEntry((ScanRecord) item, view, direction);
   }

   public void bindEntry(ScanRecord entry, View row, SelectionContract.BindDirection direction) {
      long timestamp = entry.getTimestamp();
      ViewUtils.setText(row, antivirus.ViewIds.date, DateTimeUtils.formatDate(timestamp));
      ViewUtils.setText(row, antivirus.ViewIds.time, DateTimeUtils.formatTimeWithSeconds(timestamp));

      TextView address = row.findViewById(ViewIds.url);
      address.setText(entry.getUrl());

      ImageView icon = row.findViewById(ViewIdResources.icon);

      // PROCEED_ANYWAY gets the proceeded icon; any other action, null included, gets the blocked
      // icon.
      icon.setBackgroundResource(WarningChoice.PROCEED_ANYWAY == entry.getAction() ? DrawableIds.iconProceeded : DrawableIds.iconBlocked);

      TextView category = row.findViewById(ViewIds.category);
      // Made visible on every bind, so the label shows whatever the view's earlier visibility was.
      category.setVisibility(View.VISIBLE);
      category.setText(categoryLabelRes(entry.getCategory()));
   }

   /**
    * Decides by the list's selection, not by its items. With one or more records selected, the
    * history view shows and the empty view hides; with none selected it is the reverse.
    */
   public final void updateEmptyState() {
      Collection selection = getListFragment().getSelection();
      if (!selection.isEmpty()) {
         View view = emptyLayout;
         view.setVisibility(View.GONE);

         View view2 = historyLayout;
         view2.setVisibility(View.VISIBLE);
      } else {
         View view3 = emptyLayout;
         view3.setVisibility(View.VISIBLE);

         View view4 = historyLayout;
         view4.setVisibility(View.GONE);
      }
   }

   public final void showPageCount(int count) {
      // Both counters get the same text because each layout carries its own copy. For a count of
      // 5, the scannedPages string is formatted with 5.
      String text = StringUtils.format(GuiResources.getString(StyleIds.scannedPages), count);

      TextView textView = pagesCounterFirst;
      textView.setText(text);

      TextView textView2 = pagesCounterSecond;
      textView2.setText(text);
   }

   public final void showEntries(List<ScanRecord> items) {
      View view = loadingLayout;
      view.setVisibility(View.GONE);

      getListFragment().setItems(items);
      updateEmptyState();
   }

   @Override
   public void onViewCreated(View root) {
      super.onViewCreated(root);

      // Starting state: loading is shown, while empty and history stay hidden until showEntries
      // runs.
      View loading = root.findViewById(ViewIds.pageLoadingLayout);
      loadingLayout = loading;
      loading.setVisibility(View.VISIBLE);

      View empty = root.findViewById(ViewIds.noHistoryLayout);
      emptyLayout = empty;
      empty.setVisibility(View.GONE);

      View view = emptyLayout;
      // Searched inside emptyLayout, and later inside historyLayout, because both contain a view
      // with the id scannedPagesCounter; a search from root would return only the first.
      View counterFirst = view.findViewById(ViewIds.scannedPagesCounter);
      pagesCounterFirst = (TextView) counterFirst;

      View history = root.findViewById(ViewIds.historyLayout);
      historyLayout = history;
      history.setVisibility(View.GONE);

      View view2 = historyLayout;
      View counterSecond = view2.findViewById(ViewIds.scannedPagesCounter);
      pagesCounterSecond = (TextView) counterSecond;

      addHiddenChild(root.findViewById(ViewIds.historyHeader), StyleIds.historyHeader);

      // This fragment is passed to the list as its ItemBinder.
      listFragment = new EntryListBase(LayoutIds.historyList, LayoutIds.historyItem, this);

      getListFragment().setBackEnabled(true);
      getListFragment().setVisible(true);
      getListFragment().setMultiSelect(true);

      getListFragment().attachView(root.findViewById(ViewIds.listContainer));
   }
}
