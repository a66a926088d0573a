/*
 * Shows the activation types offered for export as a single-select list under the existing license
 * group header, and passes a tap on an item to a MenuSelectionDelegate. bindToView finds the
 * section container, so it must run before setActivationMenuItems. That method shows or hides the
 * section and, when there are items, builds a list that uses this class both to fill rows and to
 * receive selections, which onSelectionChanged forwards to the delegate if one is set.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import android.view.View;

import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * ListView Fragment for Export activation types.
 *
 */
public class ExportActivationTypesPageFrament extends PageContentFragment implements
        IListViewFragment.IDataAdapter<UiActivationTypeDescriptor>,
        IListViewFragment.OnSelectionChangedListener<UiActivationTypeDescriptor> {

    /**
     * Section holding the group title and the list; hidden when there is nothing to offer.
     */
    public View m_activationItemsView;

    /**
     * Interface implemented by users who want to get the selected activation type info.
     *
     */
    public interface MenuSelectionDelegate {
        void onSelection(UiActivationTypeDescriptor item);
    }

    /**
     * Receiver of selections; stays null until setOnMenuSelectionDelegate is called.
     */
    public MenuSelectionDelegate m_selectionDelegate;

    public ExportActivationTypesPageFrament() {
        setContentLayoutId(R.layout.fragment_export_activation_types);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_activationItemsView = view.findViewById(R.id.activation_items_view);
    }

    public void setActivationMenuItems(List<UiActivationTypeDescriptor> acitvationItems) {
        // The list must not be null. An empty list hides the whole section, title included, and
        // builds no list.
        if (acitvationItems.size() > 0) {
            m_activationItemsView.setVisibility(View.VISIBLE);
            View view = m_activationItemsView.findViewById(R.id.list_view);
            setupActivationCategory(view, acitvationItems);

            ViewUtils.setText(m_activationItemsView, R.id.list_view_title, R.string.groupheader_existing_license);
        } else {
            m_activationItemsView.setVisibility(View.GONE);
        }
    }

    public void setOnMenuSelectionDelegate(MenuSelectionDelegate onMenuSelectionDelegate) {
        m_selectionDelegate = onMenuSelectionDelegate;
    }

    public final void setupActivationCategory(View view, List<UiActivationTypeDescriptor> acitvationItems) {
        // A new list fragment is created on each call and no reference is kept; this fragment
        // stays its adapter and listener.
        ListViewFragment<UiActivationTypeDescriptor> itemsList = new SimpleListViewFragment<>(
                R.layout.listitem_menuitem_navigation_dsb,
                this);
        itemsList.bindToView(view.findViewById(R.id.list_view));
        itemsList.setMultiSelect(false);
        itemsList.setShowDuplicitRecords(true);
        itemsList.setOnSelectionChangedListener(this);

        itemsList.setItems(acitvationItems);
    }

    @Override
    public void onBindItem(UiActivationTypeDescriptor item, View itemView, IListViewFragment.BindingDirection direction) {
        ViewUtils.setText(itemView, R.id.menuitem_title, item.getCaptionResource());

        // A description resource id above zero counts as present; 0 hides the description line,
        // e.g. a type with only a caption shows a single line.
        if (item.getDescriptionResource() > 0) {
            ViewUtils.setText(itemView, R.id.menuitem_description, item.getDescriptionResource());
            itemView.findViewById(R.id.menuitem_description).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.menuitem_description).setVisibility(View.GONE);
        }

        itemView.findViewById(R.id.icon).setBackgroundResource(item.getIconResource());

        // Right-to-left handling runs after the row is filled, icon included.
        RTLHelper.revertView(itemView);

    }

    @Override
    public void onSelectionChanged(UiActivationTypeDescriptor item, View itemView) {
        // With no delegate set, selections are ignored.
        if (m_selectionDelegate != null) {
            m_selectionDelegate.onSelection(item);
        }

    }

}
