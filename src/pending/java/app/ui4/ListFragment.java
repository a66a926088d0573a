/*
 * Shows a vertical list of scan results. onViewCreated wires the inherited recycler view with a
 * LinearLayoutManager, a divider decoration, an empty view and a new ScanResultAdapter. Selection
 * count, selection mode and the item list are then delegated to that adapter.
 */
package app.ui4;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.antivirus.ui.DividerDecoration;
import app.antivirus2.ViewIds;
import app.recycler.ListBase;
import app.resid.Drawables;
import app.scan6.ScanResultAdapter;

public class ListFragment extends ListBase<ScanResultAdapter>
{

    public ListFragment()
    {
        setLayoutId(R.layout.list_layout);
    }

    @Override
    public void onViewCreated(View rootView2)
    {
        super.onViewCreated(rootView2);

        recyclerView = rootView2.findViewById(R.id.listViewId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView2.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(rootView2.getContext(), Drawables.dividerDrawable));
        View emptyView = rootView2.findViewById(ViewIds.emptyViewId);
        recyclerView.setEmptyView(emptyView);
        // A new adapter is created on every view creation, so items set on an earlier adapter are
        // not carried into the new view. All the delegating methods below use whichever adapter
        // was created last.
        adapter = new ScanResultAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getSelectionCount()
    {
        return adapter.getSelectionCount();
    }

    @Override
    public void setSelectionMode(boolean enabled)
    {
        adapter.setSelectionMode(enabled);
    }

    public List getItems()
    {
        return adapter.getItems();
    }


    public void setItems(List items)
    {
        adapter.setItems(items);
    }

}
