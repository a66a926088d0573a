/*
 * Shows a multi-select list of SimIdentity rows, each bound by copying its name and IMSI into the
 * row view, with an add button below. A PickerFragment created in the constructor holds the picker
 * title, message and two menu actions. It receives the same click listener as the page and can
 * take over the add button through bindAddButton. It is closed in onDestroy.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.base3.MenuActions;
import base.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.ClickableFragment;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.model2.SimIdentity;
import app.resources.ids.ResourceIdBlockTwo;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import widget.PickerFragment;

public class ContactEntryFragment extends PageContentFragment implements SelectionContract.ItemBinder {

    public BaseSelectableList listAdapter;
    /**
     * Created in the constructor rather than in bindToView, so setClickListener can forward to it
     * before the view exists.
     */
    public PickerFragment actionHelper;
    public View addButton;

    public ContactEntryFragment() {
        this.actionHelper = new PickerFragment();
        setContentLayoutId(R.layout.contact_entry);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // This fragment serves as the row binder, so every row is filled through bind and then
        // bindItem.
        this.listAdapter = new EntryListBase(R.layout.contact_entry_item, this);
        this.listAdapter.attachView(view.findViewById(R.id.itemList));
        this.listAdapter.setVisible(true);
        this.listAdapter.setMultiSelect(true);
        this.addButton = view.findViewById(R.id.addButton);
        this.addButton.setOnClickListener(this);
        this.actionHelper.setActions(ResourceIdBlockTwo.pickerTitle, ResourceIdBlockTwo.pickerMessage, MenuActions.pickerAction, MenuActions.pickerAlternativeAction);
    }

    @Override
    public void onDestroy() {
        if (this.actionHelper != null) {
            // The helper is closed before the base class tears the page down.
            this.actionHelper.confirmAndClose();
        }
        super.onDestroy();
    }

    /**
     * Rows are filled the same way whichever bind direction is given, so the direction argument is
     * not used.
     */
    public void bindItem(SimIdentity simIdentity, View view, SelectionContract.BindDirection direction) {
        ViewUtils.setText2(view, R.id.nameInput, simIdentity.getName());
        ViewUtils.setText2(view, R.id.imsiInput, simIdentity.getImsi());
        RTLHelper.revertView(view);
    }

    public void setAddButtonVisible(final boolean b) {
        int visibility;
        if (b) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        this.addButton.setVisibility(visibility);
    }

    @Override
    public void setClickListener(final ClickableFragment.ClickListener clickListener) {
        this.actionHelper.setClickListener(clickListener);
        // The listener reaches both the picker helper and the page, so clicks on picker actions
        // and page buttons go to the same handler.
        super.setClickListener(clickListener);
    }

    public BaseSelectableList getListAdapter() {
        return this.listAdapter;
    }

    public void bindAddButton() {
        this.actionHelper.bindButton(this.addButton);
    }

    @Override
    public void bind(final Object o, final View view, final SelectionContract.BindDirection bindDirection) {
        // The cast assumes the list holds only SimIdentity items; any other type throws
        // ClassCastException.
        this.bindItem((SimIdentity)o, view, bindDirection);
    }


}
