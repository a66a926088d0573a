/*
 * Shows the licenses to pick from during activation, either as a list or as a detail panel for one
 * license, never both at once. bindToView builds the single-select picker list with this class as
 * its row adapter and finds every detail view, so it must run before setLicenses,
 * showLicenseDetail or backToList, whose fields stay null until then. setLicenses fills the list
 * and opens the detail straight away when there is exactly one license. showLicenseDetail swaps
 * list and panel, records the chosen license for getSelectedLicense, and reports page validity
 * through onValidStateChanged. backToList leaves the panel for the list.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.activationcore.newlicensing.entities.AttentionStatus;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationgui.gui.activation.fragments.ActivationTypePageFragmentBase;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Fragment of specific ActivationType page.
 *
 */
public class ChooseLicenseListPageFragment extends ActivationTypePageFragmentBase
        implements IListViewFragment.IDataAdapter<ECPLicenseDescriptor> {

    /**
     * Detail panel container: hidden on bind, shown only while showLicenseDetail has a non-null
     * license.
     */
    public View m_licenseDetail;
    public View m_licenseDetailHeader;

    public TextView m_name;
    public TextView m_detail;
    public TextView m_ownerName;
    public TextView m_ownerEmail;
    public TextView m_status;
    public TextView m_quantity;
    public TextView m_offline;
    public TextView m_validUntil;

    public SimpleListViewFragment<ECPLicenseDescriptor> m_licensesList;
    public View m_statusIcon;

    /**
     * License shown in the detail panel, or null while the list is visible; backToList uses it to
     * tell which view is active.
     */
    public ECPLicenseDescriptor m_lastSelectedLicense;

    public ChooseLicenseListPageFragment() {
        setContentLayoutId(R.layout.fragment_choose_license_activation);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // This fragment is the data adapter, so each row of the list is filled by onBindItem
        // below.
        m_licensesList = new SimpleListViewFragment<>(R.layout.listitem_license, this);
        m_licensesList.bindToView(view.findViewById(R.id.list_view));
        m_licensesList.setMultiSelect(false);
        m_licensesList.setPickerMode(true);
        m_licensesList.setShowDuplicitRecords(true);
        m_licensesList.setEmptyListLayout(R.layout.view_no_records_empty_list_eset);

        m_licenseDetail = view.findViewById(R.id.license_detail);
        m_licenseDetail.setVisibility(View.GONE);
        m_licenseDetailHeader = view.findViewById(R.id.license_detail_header);
        // Clicks on the detail header go to this fragment's inherited click handling.
        m_licenseDetailHeader.setOnClickListener(this);

        m_name = (TextView) m_licenseDetail.findViewById(R.id.menuitem_title);
        m_detail = (TextView) m_licenseDetail.findViewById(R.id.menuitem_description);
        // The description line is forced visible because it carries the license key in the detail
        // panel.
        m_detail.setVisibility(View.VISIBLE);

        m_statusIcon = m_licenseDetail.findViewById(R.id.icon);
        m_ownerName = (TextView) m_licenseDetail.findViewById(R.id.owner_name);
        m_ownerEmail = (TextView) m_licenseDetail.findViewById(R.id.owner_email);
        m_status = (TextView) m_licenseDetail.findViewById(R.id.license_status);
        m_quantity = (TextView) m_licenseDetail.findViewById(R.id.license_quantity);
        m_offline = (TextView) m_licenseDetail.findViewById(R.id.offline_quantity);
        m_validUntil = (TextView) m_licenseDetail.findViewById(R.id.valid_until);

        RTLHelper.revertView(m_licenseDetail);
    }

    /**
     * NORMAL gives the valid icon, WARNING the warning icon, and every other status the expired
     * icon; a null status throws NullPointerException in the enum switch.
     */
    public final int getIconFromStatus(AttentionStatus status) {
        int id;
        switch (status) {
        case NORMAL:
            id = R.drawable.ic_license_valid;
            break;
        case WARNING:
            id = R.drawable.ic_license_warning;
            break;
        default:
            id = R.drawable.ic_license_expired;
            break;
        }
        return id;
    }

    public ECPLicenseDescriptor getSelectedLicense() {
        return m_lastSelectedLicense;
    }

    /**
     * Same mapping as getIconFromStatus but to status text: NORMAL is active, WARNING is expiring
     * soon, and any other status reads as expired.
     */
    public final int getTextFromStatus(AttentionStatus status) {
        int id;
        switch (status) {
        case NORMAL:
            id = R.string.license_status_active;
            break;
        case WARNING:
            id = R.string.license_status_expire_soon;
            break;
        default:
            id = R.string.license_status_expired;
            break;
        }
        return id;
    }

    /**
     * The list must not be null. With one license the detail opens and that license becomes
     * selected; with zero or two or more, the list stays visible and the selection is cleared to
     * null.
     */
    public void setLicenses(List<ECPLicenseDescriptor> licenses) {
        m_licensesList.setItems(licenses);
        showLicenseDetail(licenses.size() == 1 ? licenses.get(0) : null);
    }

    public void setOnSelectionChangedListener(IListViewFragment.OnSelectionChangedListener<ECPLicenseDescriptor> selectionChangedListener) {
        m_licensesList.setOnSelectionChangedListener(selectionChangedListener);
    }

    /**
     * Returns true only when a license is shown; the same flag goes to onValidStateChanged, so the
     * page counts as valid only while a detail is open.
     */
    public boolean showLicenseDetail(ECPLicenseDescriptor license) {
        m_lastSelectedLicense = license != null ? license : null;

        boolean isDetail = license != null;

        m_licensesList.setVisible(!isDetail);
        m_licenseDetail.setVisibility(isDetail ? View.VISIBLE : View.GONE);

        if (license != null) {
            m_name.setText(license.getName());
            m_detail.setText(license.getPkey());

            m_statusIcon.setBackgroundResource(getIconFromStatus(license.getStatus()));
            m_ownerName.setText(license.getOwnerName());
            m_ownerEmail.setText(license.getOwnerEmail());
            m_status.setText(getTextFromStatus(license.getStatus()));
            // Active and total counts as "active/total", e.g. 3 active of 10 gives "3/10".
            m_quantity.setText(StringUtils.format("%s/%s", license.getActiveQuantity(), license.getTotalQuantity()));
            m_offline.setText(String.valueOf(license.getOfflineQuantity()));
            m_validUntil.setText(DateTimeUtils.formatDate(license.getExpiration()));
        }

        onValidStateChanged(isDetail);

        return isDetail;
    }

    /**
     * Returns true when a detail was closed, and false when the list is already showing, so the
     * caller can handle the back step itself.
     */
    public boolean backToList() {
        if (m_lastSelectedLicense != null) {
            showLicenseDetail(null);
            return true;
        }
        return false;
    }

    @Override
    public void onBindItem(ECPLicenseDescriptor license, View view, IListViewFragment.BindingDirection bindingDirection) {
        ViewUtils.setText(view, R.id.menuitem_title, license.getName());
        ViewUtils.setText(view, R.id.menuitem_description, license.getPkey());
        // The row uses a localized format string filled with the active and total counts.
        ViewUtils.setText(
            view,
            R.id.license_quantity,
            StringUtils.format(GuiResources.getString(R.string.format_license_quantity),
                license.getActiveQuantity(), license.getTotalQuantity()));

        view.findViewById(R.id.icon).setBackgroundResource(getIconFromStatus(license.getStatus()));

        RTLHelper.revertView(view);
    }
}
