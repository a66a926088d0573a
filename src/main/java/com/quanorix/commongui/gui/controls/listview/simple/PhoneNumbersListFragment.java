/*
 * Shows an editable list of phone number fields in which the last row is a blank entry row, and
 * reports edits to outside listeners. setItems appends that blank row before handing the list to
 * the base class. onBindItem then fills each field and wires its text watcher, focus handler and
 * add/delete buttons. Every edit or button click calls refreshAllItems, which sets button
 * visibility, then revalidateAllItems, which sets the error background. getAllItems first copies
 * the field text back into the rows (ViewToEntity binding) and then drops empty entries. The
 * fragment is its own data adapter and its own list-change listener.
 */
package com.quanorix.commongui.gui.controls.listview.simple;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.BindingDirection;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;

/**
 * List of editable phone numbers with add/remove functionality.
 */
public class PhoneNumbersListFragment extends SimpleListViewFragment<String> implements
        IListViewFragment.IDataAdapter<String>, IListViewFragment.OnListChangedListener {

    public OnControlClickListener m_onControlClickListener;
    public OnPhoneNumbersListChangeListener m_changeListener;
    /**
     * Read only when a row is bound in onBindItem, so changing it later does not affect rows
     * already on screen.
     */
    public boolean m_readOnly;
    /**
     * When true, validateInput marks every field with the error background while no non-empty
     * number has been entered.
     */
    public boolean m_requiredMinOneItem;
    /**
     * When true, newly bound fields are switched to plain text input; when false the layout's own
     * input type is left unchanged.
     */
    public boolean m_allowTextNumbers = false;

    /**
     * The default constructor uses the phone item row layout.
     */
    public PhoneNumbersListFragment() {
        this(R.layout.antitheft_list_phone_item);
    }

    @Override
    public void onClick(View view) {
        // The click event is recorded before the list is changed.
        CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_VIEW_CLICKED, view);

        // onBindItem stores the row view in the button's tag, so that is how the row is found. The
        // last row is the blank entry row and is never removed.
        if (view.getId() == R.id.delete_btn) {
            View rowView = (View) view.getTag();
            if (getLastItemView() != rowView) {
                removeItem(rowView);
            }
        } else if (view.getId() == R.id.add_btn) {
            // Appends a new blank row and focuses it; on the refresh below, the row whose add
            // button was pressed is no longer last and gets a delete button instead.
            addItem("");
            getLastItemView().findViewById(R.id.phone_number).requestFocus();
        }

        // Adding or removing a row changes which row is last and whether any number remains, so
        // visibility and validation are recomputed for all rows.
        refreshAllItems();
        revalidateAllItems();

        // The outside listener receives only the clicked view id, after the internal handling is
        // done.
        if (m_onControlClickListener != null) {
            m_onControlClickListener.onControlClick(view.getId());
        }
    }

    @Override
    public void onListChanged() {
        // Forwards the base class's list-change notification to the phone-specific listener.
        if (m_changeListener != null) {
            m_changeListener.onListChanged(this);
        }
    }

    /**
     * Updates visibility of the add and delete buttons for all rows.
     */
    public void refreshAllItems() {
        // The last row never shows delete, and shows add only once its field has text; every other
        // row shows only delete. For example, with rows "123" and "", the first row shows delete
        // and the second shows neither until the user types.
        for (ListRow<String> row : m_rows) {
            View rowContainer = row.getView();

            EditText etPhoneNumber = (EditText) rowContainer.findViewById(R.id.phone_number);
            View btnDeleteNumber = rowContainer.findViewById(R.id.delete_btn);
            View btnAddNumber = rowContainer.findViewById(R.id.add_btn);

            Editable editableTxt = etPhoneNumber.getText();

            if (rowContainer.equals(getLastItemView())) {
                btnDeleteNumber.setVisibility(View.INVISIBLE);
                btnAddNumber.setVisibility(editableTxt == null || editableTxt.length() <= 0
                        ? View.INVISIBLE : View.VISIBLE);
            } else {
                btnDeleteNumber.setVisibility(View.VISIBLE);
                btnAddNumber.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Validates inputed phone numbers for all rows in list.
     */
    public void revalidateAllItems() {
        // validateInput depends on the whole list and not on the single field, so all fields end
        // up with the same background.
        for (ListRow<String> row : m_rows) {
            View rowContainer = row.getView();

            EditText etPhoneNumber = (EditText) rowContainer.findViewById(R.id.phone_number);

            validateInput(etPhoneNumber);
        }
    }

    public void setAllowTextNumbers(boolean allowTextNumbers) {
        m_allowTextNumbers = allowTextNumbers;
    }

    /**
     * Set item data. Add empty row for add button (default item).
     *
     * @param items Iterable of items to set to list.
     */
    @Override
    public void setItems(Iterable<String> items) {
        // The items are copied and a blank entry row is appended, so ["111"] becomes ["111", ""]
        // and an empty input still yields one blank row.
        LinkedList<String> listOfItems = new LinkedList<String>();
        for (String item : items) {
            listOfItems.add(item);
        }
        listOfItems.add("");
        super.setItems(listOfItems);

        // onBindItem hides both buttons, so visibility must be set after binding.
        refreshAllItems();
    }

    public void setChangeListener(OnPhoneNumbersListChangeListener listChangedListener) {
        m_changeListener = listChangedListener;
    }

    public void setRequiredMinOneItem(boolean value) {
        m_requiredMinOneItem = value;
    }

    /**
     * Marks the input by colored background when at least one number is required and none is entered.
     *
     * @param etPhoneNumber Phone number input to mark.
     */
    public final void validateInput(EditText etPhoneNumber) {
        if (m_requiredMinOneItem) {
            // getAllItems reads the current field text and drops empty strings, so blank rows
            // never count as entered numbers.
            boolean invalid = getAllItems().isEmpty();
            if (invalid) {
                GuiHelper.setBackgroundResource(etPhoneNumber, R.drawable.edit_text_error_background);
            } else {
                GuiHelper.setBackgroundResource(etPhoneNumber, R.drawable.edit_text_background);
            }
        }
    }

    /**
     * @param rowLayoutId layout resource id of a row
     */
    public PhoneNumbersListFragment(int rowLayoutId) {
        // this cannot be passed as an argument to the super constructor, so null is passed and the
        // adapter is set on the next line.
        super(rowLayoutId, null);
        setDataAdapter(this);
        setRowSeparator(R.layout.divider_empty);

        setShowDuplicitRecords(true);

        setUseAsyncDraw(false);

        // Base list changes reach onListChanged, which forwards them to m_changeListener.
        setOnListChangedListener(this);
    }

    @Override
    public LinkedList<String> getAllItems() {
        // Field text is copied into the row items first, so the result reflects current typing
        // rather than the last bound values.
        bindToData(BindingDirection.ViewToEntity);
        LinkedList<String> items = super.getAllItems();

        // leave only non-empty phone numbers to items
        for (int i = items.size() - 1; i >= 0; i -= 1) {
            // Iterating from the end means removing index i does not shift elements not yet
            // visited; ["1", "", "2", ""] becomes ["1", "2"].
            String number = items.get(i);
            if (StringUtils.isNullOrEmpty(number)) {
                items.remove(i);
            }
        }

        return items;
    }

    @Override
    public void onBindItem(String item, View preview, BindingDirection direction) {
        EditText etPhoneNumber = (EditText) preview.findViewById(R.id.phone_number);
        if (direction == BindingDirection.EntityToView) {
            etPhoneNumber.setText(item);
            // The field's tag holds its row view.
            etPhoneNumber.setTag(preview);

            if (m_allowTextNumbers) {
                etPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            View btnDeleteNumber = preview.findViewById(R.id.delete_btn);
            View btnAddNumber = preview.findViewById(R.id.add_btn);
            ViewUtils.setReadOnly(etPhoneNumber, m_readOnly);

            // Read-only rows get no text watcher, focus handler or button click handlers.
            if (!m_readOnly) {
                // Every text change notifies the change listener and then recomputes button
                // visibility and validation across all rows.
                etPhoneNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // do nothing
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // do nothing
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (m_changeListener != null) {
                            m_changeListener.onListChanged(PhoneNumbersListFragment.this);
                        }
                        refreshAllItems();
                        revalidateAllItems();
                    }
                });

                etPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
                    validateInput(etPhoneNumber);
                });

                // Each button's tag holds its row view so onClick can find the row.
                btnDeleteNumber.setOnClickListener(this);
                btnDeleteNumber.setTag(preview);

                btnAddNumber.setOnClickListener(this);
                btnAddNumber.setTag(preview);

                validateInput(etPhoneNumber);
            }

            // Both buttons start hidden; refreshAllItems decides which ones become visible.
            btnDeleteNumber.setVisibility(View.INVISIBLE);
            btnAddNumber.setVisibility(View.INVISIBLE);
        } else {
            Object tag = preview.getTag();
            // The cast relies on the row view's tag holding its ListRow.
            ListRow<String> row = (ListRow<String>) tag;

            row.setItem(etPhoneNumber.getText().toString());
        }

        RTLHelper.revertView(preview);
    }

    /**
     * Receives the id of the add or delete button after onClick has handled it.
     */
    public interface OnControlClickListener {
        void onControlClick(int viewId);
    }

    public interface OnPhoneNumbersListChangeListener {
        /**
         * This event is fired when the list of phone numbers changes.
         */
        void onListChanged(PhoneNumbersListFragment sender);
    }
}
