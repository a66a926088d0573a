/*
 * Shows a list of AppControlGuiEntity items on a page, and the fragment is its own data adapter,
 * so the list calls back into onBindItem for each row. The constructor sets the page layout.
 * bindToView creates the list with multi-select and a loading indicator and attaches it to the
 * rules_list view. That must happen before setBlacklistItems or getListViewFragment can be used.
 * An empty-list layout passed to the constructor is applied only when one was given.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class AppControlRuleListFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<AppControlGuiEntity>{

    /**
     * Null until bindToView runs; setBlacklistItems dereferences it, so calling that earlier
     * throws a NullPointerException.
     */
    public ListViewFragment<AppControlGuiEntity> m_ruleList;
    /**
     * Null when the no-argument constructor was used; in that case setEmptyListLayout is never
     * called on the list.
     */
    public Integer m_emptyListLayout = null;

    public AppControlRuleListFragment(int emptyListLayout)
    {
        // Chains to the no-argument constructor so the content layout id is set before the
        // empty-list layout is stored.
        this();
        this.m_emptyListLayout = emptyListLayout;
    }

    public AppControlRuleListFragment()
    {
        setContentLayoutId(R.layout.app_control_page_rule_list);
    }

    @Override
    public void bindToView(View rootView){
        super.bindToView(rootView);

        // Passing this as the adapter routes every row binding of the list to onBindItem below.
        m_ruleList = new SimpleListViewFragment<AppControlGuiEntity>(R.layout.app_control_layout_simple_item_detail_list, this);
        m_ruleList.setMultiSelect(true);
        m_ruleList.setShowLoadingIndicator(true);
        if(m_emptyListLayout != null)
        {
            m_ruleList.setEmptyListLayout(m_emptyListLayout);
        }
        m_ruleList.bindToView(rootView.findViewById(R.id.rules_list));
    }

    public ListViewFragment<AppControlGuiEntity> getListViewFragment() {
        return m_ruleList;
    }

    public void setBlacklistItems(List<AppControlGuiEntity> items) {
        // The given list goes straight to the list fragment; unlike the other list pages, null is
        // not replaced with an empty list here.
        m_ruleList.setItems(items);
    }

    @Override
    public void onBindItem(AppControlGuiEntity item, View view, IListViewFragment.BindingDirection direction) {
        // Both branches below set the description's visibility, so a row bound again for an item
        // without detail text does not keep an earlier item's description.
        TextView itemText = (TextView)view.findViewById(R.id.caption);
        itemText.setText(item.getHeaderText());

        // The detail line is filled and shown only when there is detail text; otherwise that view
        // is hidden.
        if (!StringUtils.isNullOrEmpty(item.getDetailText())){
            TextView itemTiming = (TextView)view.findViewById(R.id.description);
            itemTiming.setText(item.getDetailText());
            itemTiming.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.description).setVisibility(View.GONE);
        }

        // Runs last, on the whole row, after all texts and visibility have been set.
        RTLHelper.revertView(view);
    }
}
