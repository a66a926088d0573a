/*
 * Item picker that copies the chosen item, as text, into a MenuItemStatusFragment's status line. A
 * menu item is attached either through the constructor or through show(menuItem, ...). show then
 * sets the view id, the items and the header, and selects the item before it displays the picker.
 * Each selection is converted by getItemStatusText, which subclasses can override, and written to
 * the attached item if one is set.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.view.View;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

import java.util.List;

/**
 * ItemPickerFragment that attach to MenuItemStatusFragment
 *
 * @param <T> Type of objects in list view
 */
public class MenuItemAttachedPickerFragment<T> extends BaseItemPickerFragment<T> {
    public MenuItemStatusFragment m_menuItem;

    public MenuItemAttachedPickerFragment() {

    }

    public MenuItemAttachedPickerFragment(IListViewFragment.IDataAdapter<T> dataAdapter) {
        super(dataAdapter);
    }

    public MenuItemAttachedPickerFragment(MenuItemStatusFragment menuItem) {
        m_menuItem = menuItem;
        // getMenuId reads the menu item's root view, so the menu item must already be bound to its
        // view.
        setViewId(menuItem.getMenuId());
    }

    public String getItemStatusText(T selectedItem) {
        // A null selection clears the status to an empty string; otherwise the item's toString is
        // used.
        return selectedItem != null ? selectedItem.toString() : "";
    }

    @Override
    public void selectItem(T selectedItem) {
        super.selectItem(selectedItem);

        String statusText = getItemStatusText(selectedItem);
        if (m_menuItem != null) {
            m_menuItem.setStatusText(statusText);
        }
    }

    public void show(MenuItemStatusFragment menuItem, int headerStringId, List<T> itemList, T selectedItem,
                     View anchorView) {
        m_menuItem = menuItem;
        show(menuItem.getMenuId(), headerStringId, itemList, selectedItem, anchorView);
    }

    public void show(int menuId, int headerStringId, List<T> itemList, T selectedItem, View anchorView) {
        setViewId(menuId);
        setItems(itemList);
        setHeaderText(headerStringId);
        // Selecting before show means the attached item's status text already shows the initial
        // selection when the picker opens.
        selectItem(selectedItem);

        show(anchorView);
    }

}
