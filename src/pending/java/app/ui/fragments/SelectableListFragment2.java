/*
 * Lists ApplicationInfo2 entries by name and reports a chosen entry once. The adapter is built
 * with the field, using this fragment as binder. bindToView attaches it to the list view and
 * registers this fragment for clicks. A click disables the adapter and then hands the item to the
 * optional selection listener.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.base3.SelectableListFragment.ItemSelectionListener;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.rules.ApplicationInfo2;
import app.selection.SelectionContract.BindDirection;
import app.selection.SelectionContract.ItemBinder;
import app.selection.SelectionContract.OnItemClickListener;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class SelectableListFragment2
    extends PageContentFragment
    implements ItemBinder, OnItemClickListener
{

    public SelectableListFragment2()
    {
        setContentLayoutId(R.layout.fragment_selectable_list);
    }

    private ItemSelectionListener selectionListener;
    /**
     * Because the adapter exists from construction, setItems works even before bindToView.
     */
    private BaseSelectableList adapter = new EntryListBase(R.layout.item_selectable_list, this);

    @Override
    public void bindToView(View root)
    {
        super.bindToView(root);
        adapter.attachView(root.findViewById(R.id.selectable_list));
        adapter.setClickListener(this);
        // Applied to the whole page root once the list is attached.
        RTLHelper.revertView(root);
    }

    @Override
    public void bind(Object item, View view, BindDirection direction)
    {
        bindItem((ApplicationInfo2) item, view, direction);
    }

    public void bindItem(ApplicationInfo2 info, View view, BindDirection direction)
    {
        ((TextView) view.findViewById(R.id.label)).setText(
            info.getApplicationName());
        // Applied to each row after its label is set.
        RTLHelper.revertView(view);
    }

    protected void handleItemClick(ApplicationInfo2 item, View view)
    {
        // The list is disabled before the listener runs, and nothing in this class turns it back
        // on, so each bound list reports a selection once.
        adapter.setEnabled(false);
        // Without a listener the click is dropped, but the list still stays disabled.
        if (selectionListener != null) {
            selectionListener.onItemSelected(item);
        }
    }

    public void setItems(List<ApplicationInfo2> items)
    {
        adapter.setItems(items);
    }

    public void setSelectionListener(ItemSelectionListener listener)
    {
        selectionListener = listener;
    }

    @Override
    public void onItemClick(Object item, View view)
    {
        handleItemClick((ApplicationInfo2) item, view);
    }
}
