/*
 * Presents license pools as one list of account, company, site and license rows, next to a detail
 * panel for a single license, and tracks which descriptor the user picked. setLicensePools
 * flattens each pool into list items. The row adapters tag company, site and license rows with an
 * ECPLicenseDescriptor and route their clicks to m_poolOnClick, which marks the row as selected
 * and calls showLicenseDetail. showLicenseDetail is the one place that switches between the list
 * and the detail panel, stores the selection returned by getSelectedLicense and reports validity
 * to the base class; backToList clears that selection again. bindToView must run before
 * setLicensePools, since the list and the detail views are created there.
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
import com.quanorix.commongui.gui.controls.listview.simple.HeterogeneousItem;
import com.quanorix.commongui.gui.controls.listview.simple.HeterogeneousListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.endpoint.core.entities.LicenseContainer;
import com.quanorix.endpoint.core.entities.LicensePool;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChooseLicenseFromBusinessAccountPageFragment extends ActivationTypePageFragmentBase {
    /**
     * Row kinds of the list; declaration order matters, because setLicensePools walks values() in
     * this order and uses ordinal() to index its per-type memory.
     */
    public enum LicenseItemType {
        ACCOUNT,
        COMPANY,
        SITE,
        LICENSE;
    }

    public HeterogeneousListViewFragment<LicenseItemType> m_licensesList;

    public View m_licenseDetail;
    public TextView m_name;
    public TextView m_status;
    public TextView m_detail;
    public TextView m_validUntil;
    public TextView m_quantity;
    public TextView m_offline;
    /**
     * Collects every company, site and license row view as it is bound, so a click or a reset can
     * clear the selected state on all of them.
     */
    public List<View> m_poolViews = new ArrayList<View>();
    /**
     * The descriptor last passed to showLicenseDetail; null when nothing is selected.
     */
    public ECPLicenseDescriptor m_lastSelectedLicense;

    public ChooseLicenseFromBusinessAccountPageFragment() {
        this.setContentLayoutId(R.layout.activation_licences_page);
    }

    @Override
    public void bindToView(View content) {
        super.bindToView(content);
        initLicensesList(content);

        m_licenseDetail = content.findViewById(R.id.block_licence_detail);
        // Starts hidden; showLicenseDetail later decides whether the list or the detail panel is
        // visible.
        m_licenseDetail.setVisibility(View.GONE);

        View btnBack = content.findViewById(R.id.rightTitleButton);
        btnBack.setOnClickListener(this);

        // initialize detail
        m_name = (TextView) m_licenseDetail.findViewById(R.id.txtLicenceName);
        m_detail = (TextView) m_licenseDetail.findViewById(R.id.txtLicenseDetail);
        m_detail.setVisibility(View.VISIBLE);
        m_licenseDetail.findViewById(R.id.txtShowDate).setVisibility(View.GONE);
        m_status = (TextView) m_licenseDetail.findViewById(R.id.txtStatus);
        m_quantity = (TextView) m_licenseDetail.findViewById(R.id.txtQuantity);
        m_offline = (TextView) m_licenseDetail.findViewById(R.id.txtOffline);
        m_validUntil = (TextView) m_licenseDetail.findViewById(R.id.txtExpiration);
        RTLHelper.revertView(m_licenseDetail);
    }

    public final void initLicensesList(View content) {
        m_licensesList = new HeterogeneousListViewFragment<LicenseItemType>();
        m_licensesList.setEmptyListLayout(R.layout.activation_list_empty);

        m_licensesList.bindToView(content.findViewById(R.id.listView));

        m_licensesList.setMultiSelect(false);
        m_licensesList.setPickerMode(true);
        m_licensesList.setShowDuplicitRecords(true);
        m_licensesList.setRowSeparator(R.layout.list_divider);
        m_licensesList.addItemType(LicenseItemType.ACCOUNT, R.layout.activation_item_account,
                new IListViewFragment.IDataAdapter<LicenseContainer>() {
                    @Override
                    public void onBindItem(LicenseContainer container, View view,
                            IListViewFragment.BindingDirection bindingDirection) {
                        // Account rows get only a label, with no tag and no m_poolOnClick, so they
                        // never become the selection.
                        ViewUtils.setText(view, R.id.txtThirdLine, getContainerLabel(container));
                        RTLHelper.revertView(view);
                    }
                });
        m_licensesList.addItemType(LicenseItemType.COMPANY, R.layout.activation_item_company,
                new IListViewFragment.IDataAdapter<LicenseContainer>() {
                    @Override
                    public void onBindItem(LicenseContainer container, View view,
                            IListViewFragment.BindingDirection bindingDirection) {
                        ViewUtils.setText(view, R.id.txtThirdLine, getContainerLabel(container));
                        // Tags the row with a descriptor built from the pool identifier and an
                        // empty property; showLicenseDetail treats such a descriptor as a pool
                        // choice when its key is empty.
                        view.setTag(ECPLicenseDescriptor.parseFromPool(EcpProperty.EMPTY_PROPERTY,
                                container.getParentLicensePool().getPoolIdentifier()));
                        m_poolViews.add(view);
                        view.setOnClickListener(m_poolOnClick);
                        RTLHelper.revertView(view);
                    }
                });
        m_licensesList.addItemType(LicenseItemType.LICENSE, R.layout.activation_item_license,
                new IListViewFragment.IDataAdapter<ECPLicenseDescriptor>() {
                    @Override
                    public void onBindItem(ECPLicenseDescriptor license, View view,
                            IListViewFragment.BindingDirection bindingDirection) {
                        ViewUtils.setText(view, R.id.txtThirdLine, license.getName());
                        ViewUtils.setText(view, R.id.txtDetail, license.getPkey());
                        ViewUtils.setText(
                                view,
                                R.id.txtFourthLine,
                                StringUtils.format(GuiResources.getString(R.string.row_license_details), license.getActiveQuantity(),
                                        license.getTotalQuantity()));
                        // The license itself is the tag, so m_poolOnClick passes it straight to
                        // showLicenseDetail.
                        view.setTag(license);
                        m_poolViews.add(view);
                        view.setOnClickListener(m_poolOnClick);
                        RTLHelper.revertView(view);
                    }
                });
        m_licensesList.addItemType(LicenseItemType.SITE, R.layout.activation_item_site,
                new IListViewFragment.IDataAdapter<LicenseContainer>() {

                    @Override
                    public void onBindItem(LicenseContainer container, View view,
                            IListViewFragment.BindingDirection bindingDirection) {
                        ViewUtils.setText(view, R.id.txtThirdLine, getContainerLabel(container));
                        // Looks up the company container of the same pool and shows its name on
                        // the site row only when one exists; otherwise txtCompany keeps its layout
                        // visibility.
                        LicenseContainer companyContainer = container.getParentLicensePool().getContainer(
                                LicenseContainer.ContainerType.COMPANY);
                        if (companyContainer != null) {
                            ViewUtils.setText(view, R.id.txtCompany, companyContainer.getContainerName());
                            ViewUtils.setVisible(view, R.id.txtCompany, true);
                        }

                        view.setTag(ECPLicenseDescriptor.parseFromPool(EcpProperty.EMPTY_PROPERTY,
                                container.getParentLicensePool().getPoolIdentifier()));
                        m_poolViews.add(view);
                        view.setOnClickListener(m_poolOnClick);
                        RTLHelper.revertView(view);
                    }
                });
        // we don't need long clicks in this picker screen
        m_licensesList.setLongClicksEnabled(false);
    }

    public View.OnClickListener m_poolOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            for (View poolView : m_poolViews) {
                poolView.setSelected(false);
            }
            view.setSelected(true);
            // The tag set by the row adapter becomes the selection; a company or site row yields a
            // pool descriptor, a license row yields the license itself.
            showLicenseDetail((ECPLicenseDescriptor) view.getTag());
        }
    };

    public void setLicensePools(List<LicensePool> pools) {
        List items = new LinkedList();
        // One slot per item type, indexed by ordinal, holding the last container added of that
        // type. A container is skipped only when it equals that last one, so two pools that each
        // hold the same single business account give just one account row.
        LicenseContainer[] addedContainers = new LicenseContainer[LicenseItemType.values().length];
        boolean empty = true;

        for (LicensePool pool : pools) {
            // Walking the types in enum order places a pool's account rows before its company and
            // site rows, whatever order getContainers returns them in; containers whose type maps
            // to null match no type and are left out.
            for (LicenseItemType type : LicenseItemType.values()) {
                for (LicenseContainer container : pool.getContainers()) {
                    LicenseItemType containerType = translateContainerType(container);
                    if (type == containerType && !container.equals(addedContainers[containerType.ordinal()])) {
                        addedContainers[containerType.ordinal()] = container;
                        items.add(new HeterogeneousItem<LicenseItemType>(type, container, false));
                    }
                }
            }
            // License rows follow their pool's container rows, and only licenses mark the list as
            // non-empty.
            for (ECPLicenseDescriptor license : pool.getLicenses()) {
                items.add(new HeterogeneousItem<LicenseItemType>(LicenseItemType.LICENSE, license, false));
                empty = false;
            }
        }
        // With no license in any pool the container rows are dropped too, so the list receives no
        // items at all.
        if (empty) {
            items.clear();
        }
        m_licensesList.setItems(items);

        // Resets to the list with no selection, which also reports invalid to the base class.
        showLicenseDetail(null);
    }

    /**
     * Maps the four account-like container types to ACCOUNT; any other type, or a null container,
     * gives null, which setLicensePools never matches.
     */
    public final LicenseItemType translateContainerType(LicenseContainer container) {
        if (container != null) {
            switch (container.getContainerType()) {
                case BUSINESS_ACCOUNT:
                case MSP_CLIENT:
                case MSP_COMPANY:
                case SECURITY_ADMIN:
                    return LicenseItemType.ACCOUNT;
                case COMPANY:
                    return LicenseItemType.COMPANY;
                case SITE:
                    return LicenseItemType.SITE;
            }
        }
        return null;
    }

    /**
     * Account-like containers get a fixed localized label; company, site and any other type show
     * their own container name.
     */
    public final String getContainerLabel(LicenseContainer container) {
        switch (container.getContainerType()) {
            case BUSINESS_ACCOUNT:
                return GuiResources.getString(R.string.account_type_business);
            case MSP_CLIENT:
                return GuiResources.getString(R.string.account_type_msp_client);
            case MSP_COMPANY:
                return GuiResources.getString(R.string.account_type_msp_customer);
            case SECURITY_ADMIN:
                return GuiResources.getString(R.string.account_type_esa);
            default:
                return container.getContainerName();
        }
    }

    /**
     * Returns true only when the detail panel is shown, that is for a descriptor with a non-empty
     * key. A keyed license shows the detail and hides the list; a company or site descriptor with
     * an empty key keeps the list visible but still counts as a valid choice; null hides the
     * detail, clears every row's selected state and reports invalid.
     */
    public boolean showLicenseDetail(ECPLicenseDescriptor lic) {
        m_lastSelectedLicense = lic;
        boolean show = lic != null;
        if (lic != null && StringUtils.isNullOrEmpty(lic.getPkey())) // if is
                                                                     // account,
                                                                     // site...
            show = false;
        m_licensesList.setVisible(!show);
        m_licenseDetail.setVisibility(show ? View.VISIBLE : View.GONE);

        // Fields are filled only for a keyed license; in every other case the hidden panel keeps
        // its previous text.
        if (lic != null && !StringUtils.isNullOrEmpty(lic.getPkey())) {
            m_name.setText(lic.getName());
            m_detail.setText(lic.getPkey());
            m_status.setText(getTextFromStatus(lic.getStatus()));
            m_quantity.setText(StringUtils.format("%s/%s", lic.getActiveQuantity(), lic.getTotalQuantity()));
            m_offline.setText(String.valueOf(lic.getOfflineQuantity()));
            m_validUntil.setText(DateTimeUtils.formatDate(lic.getExpiration()));
        }

        if (lic == null) { // unselect items
            for (View poolView : this.m_poolViews) {
                poolView.setSelected(false);
            }
        }

        // a shown license or a selected pool without a key is a valid choice
        boolean valid = show || (lic != null && StringUtils.isNullOrEmpty(lic.getPkey()));
        onValidStateChanged(valid);
        return show;
    }

    public ECPLicenseDescriptor getSelectedLicense() {
        return m_lastSelectedLicense;
    }

    /**
     * NORMAL and WARNING map to their own strings; every other status maps to the unknown string.
     */
    public final int getTextFromStatus(AttentionStatus status) {
        switch (status) {
            case NORMAL:
                return R.string.status_normal;
            case WARNING:
                return R.string.status_warning;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Returns whether a selection existed; when one did, it is cleared, which also brings back the
     * list and reports invalid. The controller reads false as the signal that a back press should
     * leave the page.
     */
    public boolean backToList() {
        if (m_lastSelectedLicense != null) {
            this.showLicenseDetail(null);
            return true;
        }
        return false;
    }
}
