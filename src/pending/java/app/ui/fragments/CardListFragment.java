/*
 * Shows a list of AppControlInfo entries as cards. The constructor picks the page layout, and
 * bindToView builds the adapter over the card_list view with this fragment as the item binder. The
 * adapter then calls bind for each card, and bind fills in the name, the category icon and an
 * optional badge. setItems and getAdapter go through the adapter field, so they only work after
 * bindToView has run.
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
import app.resources.ids.ResourceIdBlockTwo;
import app.selection.SelectionContract.BindDirection;
import app.selection.SelectionContract.ItemBinder;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;

public class CardListFragment
    extends PageContentFragment
    implements ItemBinder
{

    public CardListFragment()
    {
        setContentLayoutId(R.layout.fragment_card_list);
    }

    private EntityListAdapter adapter;

    @Override
    public void bindToView(View root)
    {
        super.bindToView(root);

        // The adapter is created here rather than in the constructor, so the adapter field stays
        // null until the view is bound.
        adapter = new SimpleEntityListAdapter(Layouts.item_card, this);
        adapter.setFixedSize(true);
        View list = root.findViewById(R.id.card_list);
        adapter.attachView(list);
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
        // The icon is loaded with the adapter's context, so binding a card needs the adapter to
        // exist.
        Drawable icon = CategoryIcons.loadIcon(info.getDetails(), adapter.getContext());
        iconView.setImageDrawable(icon);

        TextView detailsView = view.findViewById(R.id.badge);
        // The badge is hidden first so that a reused card view that showed it before does not keep
        // it. It is shown only when the entry is both compliant and reports all apps.
        detailsView.setVisibility(View.GONE);
        if (info.isCompliant() &&
                info.hasAllApps()) {
            detailsView.setVisibility(View.VISIBLE);
            detailsView.setText(ResourceIdBlockTwo.badge_text);
        }

        // Runs after every child view is filled, so it acts on the finished card.
        RTLHelper.revertView(view);
    }

    public void setItems(List<AppControlInfo> items)
    {
        adapter.setItems(items);
    }
}
