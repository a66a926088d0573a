/*
 * Shows the device owner's name, email and a list of contact numbers, each row with a call button.
 * bindToView finds the views and builds a SimpleListViewFragment that uses this page as its data
 * adapter, so onBindItem fills each row. Tapping a row passes its text to the listener set by
 * setCallClickListener, and the row is then unselected so it does not stay selected. The owner and
 * email setters hide their view when given null or empty text.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class ContactOwnerPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<String> {
    public ListViewFragment<String> m_contactList;
    public TextView m_deviceOwnerText;
    /**
     * Must be set before any row is tapped, because the selection handler calls it directly.
     */
    public OnCallClickListener m_callClickListener;
    public TextView m_ownerEmailText;
    public View m_contactsLabel;
    public View m_contactsLabelDivider;

    public ContactOwnerPageFragment() {
        setContentLayoutId(R.layout.antitheft_contact_owner_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_deviceOwnerText = (TextView) view.findViewById(R.id.device_owner_text);
        m_ownerEmailText = (TextView) view.findViewById(R.id.owner_email_text);
        m_contactsLabel = view.findViewById(R.id.owner_contacts_label);
        m_contactsLabelDivider = view.findViewById(R.id.owner_contacts_divider_label);
        // The page itself is the data adapter, so each row is filled through onBindItem below.
        m_contactList = new SimpleListViewFragment<String>(R.layout.antitheft_owner_contact_item, this);
        m_contactList.setShowEmptyLayout(false);
        m_contactList.bindToView(view.findViewById(R.id.owner_contacts_list));
        m_contactList.setRowSeparator(R.layout.antitheft_owner_contact_separator);
        m_contactList.setOnSelectionChangedListener(new IListViewFragment.OnSelectionChangedListener<String>() {
            @Override
            public void onSelectionChanged(String selectedItem, View clickedView) {
                // The unselect below reports a change too; only the tap's selection calls.
                if (!m_contactList.getSelectedItems().contains(selectedItem)) {
                    return;
                }
                // The selected item is the contact string itself, passed on unchanged as the
                // number to call.
                m_callClickListener.onCallClick(selectedItem);
                m_contactList.unselectItem(selectedItem);
            }
        });

        // Applied to the page here, and to each row separately in onBindItem, because rows are
        // bound after this call.
        RTLHelper.revertView(view);
    }

    public void setCallClickListener(OnCallClickListener callClickListener) {
        m_callClickListener = callClickListener;
    }

    public void setContactItems(List<String> contacts) {
        // The label and its divider follow the list contents. An empty list sets both to GONE,
        // while a list with one number makes both VISIBLE.
        m_contactList.setItems(contacts);

        m_contactsLabel.setVisibility(contacts.isEmpty() ? View.GONE : View.VISIBLE);
        m_contactsLabelDivider.setVisibility(contacts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setEmail(String email) {
        if (StringUtils.isNullOrEmpty(email)) {
            m_ownerEmailText.setVisibility(View.GONE);
        } else {
            // The email is formatted into the antitheft_owner_email string and set as rich text.
            GuiHelper.setAsRTFText(m_ownerEmailText, R.string.antitheft_owner_email, email);
        }
    }

    public void setOwner(String ownerName) {
        if (StringUtils.isNullOrEmpty(ownerName)) {
            m_deviceOwnerText.setVisibility(View.GONE);
        } else {
            // The owner name is formatted into the antitheft_owner_name string the same way.
            GuiHelper.setAsRTFText(m_deviceOwnerText, R.string.antitheft_owner_name, ownerName);
        }
    }

    @Override
    public void onBindItem(String item, View view, IListViewFragment.BindingDirection direction) {
        // Each row shows the contact text and gets the call button background.
        ViewUtils.setText(view, R.id.owner_contact_name, item);
        ViewUtils.setBackground(view, R.id.owner_contact_call_button, R.drawable.antitheft_call_button);

        RTLHelper.revertView(view);
    }

    /**
     * Receives the tapped contact string from the list.
     */
    public interface OnCallClickListener {
        void onCallClick(String number);
    }
}
