/*
 * Shows AppControlInfo entries as cards with only a name and a category icon. bindToView builds
 * the adapter over the card_list view with this fragment as binder, and the adapter calls bind to
 * fill each card. setItems and getAdapter use the adapter field, so they need bindToView to have
 * run first.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.control.AppControlInfo;
import app.market.CategoryIcons;
import app.resid.Layouts;
import app.selection.SelectionContract.BindDirection;
import app.selection.SelectionContract.ItemBinder;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;

public class PlainCardListFragment
    extends PageContentFragment
    implements ItemBinder
{

    public PlainCardListFragment()
    {
        setContentLayoutId(R.layout.fragment_plain_card_list);
    }

    private EntityListAdapter adapter;

    @Override
    public void bindToView(View root)
    {
        super.bindToView(root);

        // The adapter is only created here, so it stays null before the view is bound.
        adapter = new SimpleEntityListAdapter(Layouts.item_card, this);
        adapter.setFixedSize(true);
        View recyclerView = root.findViewById(
            R.id.card_list);
        adapter.attachView(recyclerView);
    }

    @Override
    public void bind(Object item, View view, BindDirection direction)
    {
        bindCard((AppControlInfo) item, view, direction);
    }

    public EntityListAdapter getAdapter()
    {
        return adapter;
    }

    public void bindCard(AppControlInfo info, View view, BindDirection direction)
    {
        TextView nameView = view.findViewById(R.id.name);
        nameView.setText(info.getPackageName());

        ImageView iconView = view.findViewById(R.id.icon);
        // The icon is loaded with the adapter's context, so this needs the adapter from
        // bindToView.
        Drawable icon = CategoryIcons.loadIcon(info.getDetails(), adapter.getContext());
        iconView.setImageDrawable(icon);

        // Runs after the name and icon are set, so it acts on the filled card.
        RTLHelper.revertView(view);
    }

    public void setItems(List<AppControlInfo> items)
    {
        adapter.setItems(items);
    }
}
