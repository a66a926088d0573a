/*
 * Shows an account's companies, sites and licenses as one sectioned list, plus a details panel for
 * the chosen license. onViewCreated must run first, because it creates the list controller and
 * finds the detail views that buildItems and selectLicense write into. buildItems flattens the
 * account groups into rows, and each row's section type picks the layout and binder registered in
 * setupSections. Clicking a company, site or license row highlights it and passes its
 * LicenseDetails tag to selectLicense. selectLicense swaps the list for the details panel when
 * that license has a public id.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.fragment.PageFragment;
import app.list.ItemKeyPair;
import app.list.MappedListController;
import app.license6.LicenseDetails;
import app.license6.MessageLevel;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Layouts;
import app.resid.ResourceIds;
import app.resid.Ids;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources7.ViewIdResources;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.base3.ViewUtils;
import com.quanorix.utilities.StringUtils;
import clock.NotificationTimestamp;
import xml.XmlNode;
import account.AccountGroup;
import account.AccountItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AccountLicenseFragment extends PageFragment {
    public MappedListController listController;
    public TextView nameView;
    public TextView licenseKeyView;
    public TextView statusView;
    public TextView seatsView;
    public TextView ownerView;
    public TextView extraView;
    /**
     * Last value handed to selectLicense; clearSelection treats any non-null value as a selection
     * to undo.
     */
    public LicenseDetails selectedLicense;
    public View detailsView;
    /**
     * The company, site and license binders append every view they bind here, and nothing is
     * removed, so deselection reaches all of them.
     */
    public List<View> selectedViews = new ArrayList<>();

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the highlight on every tracked row before marking the clicked one, so only
            // one row stays highlighted; the row's tag, set by its binder, becomes the selected
            // license.
            for (View selectedView : selectedViews) {
                selectedView.setSelected(false);
            }

            view.setSelected(true);

            selectLicense((LicenseDetails) view.getTag());
        }
    };

    public AccountLicenseFragment() {
        setLayoutResource(R.layout.account_license_fragment);
    }

    /**
     * Rows are grouped per account group: first that group's ACCOUNT, COMPANY and SITE items in
     * enum order, then its licenses. For example, groups G1 {company C, site S1, license L1} and
     * G2 {company C, site S2, license L2} give the rows C, S1, L1, S2, L2.
     */
    public void buildItems(List<AccountGroup> accountGroups) {
        List<ItemKeyPair> items = new LinkedList<>();
        boolean empty = true;
        // Indexed by section ordinal, this remembers the last item added to each section so that
        // an equal item is not repeated; C in G2 above is skipped this way.
        AccountItem[] lastItems = new AccountItem[SectionType.values().length];

        for (AccountGroup accountGroup : accountGroups) {
            for (SectionType sectionType : SectionType.values()) {
                for (AccountItem item : accountGroup.getItems()) {
                    SectionType itemSectionType = toSectionType(item);
                    // Relations with no section map to null and never match, so those items are
                    // left out; no item maps to LICENSE in this loop.
                    if (sectionType == itemSectionType
                            && !item.equals(lastItems[itemSectionType.ordinal()])) {
                        lastItems[itemSectionType.ordinal()] = item;
                        items.add(new ItemKeyPair(sectionType, item, false));
                    }
                }
            }

            for (LicenseDetails license : accountGroup.getLicenses()) {
                items.add(new ItemKeyPair(SectionType.LICENSE, license, false));
                empty = false;
            }
        }

        // If no group has any license, every row is dropped, including company and site rows, and
        // the controller gets an empty list.
        if (empty) {
            items.clear();
        }

        listController.setItems(items);
        // Each rebuild also resets the details panel and the row highlights.
        selectLicense(null);
    }

    /**
     * Returns true only for a non-null license with a non-empty public id. Only then is the
     * details panel shown and the list hidden; otherwise the list shows and the panel is gone.
     */
    public boolean selectLicense(LicenseDetails license) {
        selectedLicense = license;
        boolean available = license != null && !StringUtils.isNullOrEmpty(license.getPublicId());

        listController.setLayoutVisible(!available);
        detailsView.setVisibility(available ? View.VISIBLE : View.GONE);

        if (license != null && !StringUtils.isNullOrEmpty(license.getPublicId())) {
            nameView.setText(license.getName());
            licenseKeyView.setText(license.getPublicId());
            statusView.setText(getStatusIcon(license.getStatus()));
            // Used and total units as plain numbers; for example, 3 used of 10 gives 3/10.
            seatsView.setText(StringUtils.format("%s/%s", license.getUsedUnits(), license.getTotalUnits()));
            // An expiry equal to the millisecond value of NotificationTimestamp.DEFAULT shows the
            // no-expiration text instead of a formatted date.
            long currentTimestamp= NotificationTimestamp.DEFAULT.getValue().toMillis();
            if(currentTimestamp==license.getExpiryDate()) {
                ownerView.setText(ResourceIdBlockTwo.licenseNoExpiration);
            } else {
                ownerView.setText(DateTimeUtils.formatDate(license.getExpiryDate()));
            }
        }
        // Only a full clear removes row highlights. A tag without a public id keeps the clicked
        // row highlighted while the list stays visible.
        if (license == null) {
            for (View selectedView : selectedViews) {
                selectedView.setSelected(false);
            }
        }
        // The condition reduces to license != null, so back handling stays on for any selected
        // tag, including one without a public id.
        setBackHandled(available || (license != null && StringUtils.isNullOrEmpty(license.getPublicId())));
        return available;
    }

    /**
     * Maps an item's relation to the list section it belongs in; a null item or an unlisted
     * relation gives null, which buildItems skips.
     */
    public final SectionType toSectionType(AccountItem item) {
        if (item != null) {
            switch (item.getRelation()) {
                case COMPANY:
                    return SectionType.COMPANY;
                case SITE:
                    return SectionType.SITE;
                case BUSINESS_ACCOUNT:
                case MSP_CLIENT:
                case MSP_COMPANY:
                case SECURITY_ADMIN:
                    return SectionType.ACCOUNT;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The list controller has to exist before any buildItems call, so it is set up before the
        // detail views are looked up.
        setupSections(view);

        detailsView = view.findViewById(R.id.licenseDetails);
        detailsView.setVisibility(View.GONE);
        view.findViewById(R.id.licenseDetailsClose).setOnClickListener(this);
        nameView = (TextView) detailsView.findViewById(ViewIdResources.title);
        licenseKeyView = (TextView) detailsView.findViewById(ViewIdResources.subtitle);
        licenseKeyView.setVisibility(View.VISIBLE);
        detailsView.findViewById(Ids.icon).setVisibility(View.GONE);
        statusView = (TextView) detailsView.findViewById(R.id.licenseStatus);
        seatsView = (TextView) detailsView.findViewById(R.id.licenseSeats);
        ownerView = (TextView) detailsView.findViewById(R.id.licenseExpiration);
        extraView = (TextView) detailsView.findViewById(R.id.licenseExtra);

        RTLHelper.revertView(detailsView);
    }

    /**
     * Returns whether a selection existed and was cleared, so a caller can tell if the call
     * changed anything.
     */
    public boolean clearSelection() {
        if (selectedLicense != null) {
            selectLicense(null);
            return true;
        }
        return false;
    }


    /**
     * Three relations get a fixed localized label; every other relation shows the item's own name.
     */
    public final String getItemTitle(AccountItem item) {
        switch (item.getRelation()) {
            case MSP_CLIENT:
                return GuiResources.getString(ResourceIdBlockTwo.mspClient);
            case MSP_COMPANY:
                return GuiResources.getString(ResourceIdBlockTwo.mspCompany);
            case SECURITY_ADMIN:
                return GuiResources.getString(ResourceIdBlockTwo.securityAdmin);
        }
        return item.getName();
    }

    public LicenseDetails getSelectedLicense() {
        return selectedLicense;
    }

    /**
     * Returns a resource id that selectLicense passes to setText. Any level other than NORMAL or
     * WARNING gets the error resource, and a null level throws in the switch.
     */
    public final int getStatusIcon(MessageLevel messageLevel) {
        switch (messageLevel) {
            case NORMAL:
                return ResourceIds.licenseStatusNormal;
            case WARNING:
                return ResourceIds.licenseStatusWarning;
            default:
                return ResourceIds.licenseStatusError;
        }

    }

    public final void setupSections(View view) {
        listController = new MappedListController();
        listController.setEmptyLayoutId(R.layout.account_list_empty);
        listController.attachView(view.findViewById(R.id.list));
        listController.setVisible(false);
        listController.setMultiSelect2(true);
        listController.setMultiSelect(true);
        listController.setItemLayoutId(Layouts.listItem);

        // Each SectionType is bound to its own row layout and binder. The section that buildItems
        // stores in each ItemKeyPair chooses which binder renders the entity, and the cast inside
        // each lambda relies on that pairing.
        listController.addEntry(SectionType.ACCOUNT, R.layout.account_item, (entity, view1, dir) -> bindAccountView((AccountItem) entity, view1, dir));
        listController.addEntry(SectionType.COMPANY, R.layout.company_item, (entity, view1, dir) -> bindCompanyView((AccountItem) entity, view1, dir));
        listController.addEntry(SectionType.LICENSE, R.layout.license_item, (entity, view1, dir) -> bindLicenseView((LicenseDetails) entity, view1, dir));
        listController.addEntry(SectionType.SITE, R.layout.site_item, (entity, view1, dir) -> bindSiteView((AccountItem) entity, view1, dir));

        listController.setLongClickEnabled(false);
    }

    /**
     * Account rows get no tag and no click listener, so they cannot be selected.
     */
    public final void bindAccountView(AccountItem accountItem, View view, SelectionContract.BindDirection dir) {
        ViewUtils.setText2(view, R.id.itemTitle, getItemTitle(accountItem));

        RTLHelper.revertView(view);
    }

    public final void bindCompanyView(AccountItem company, View view, SelectionContract.BindDirection dir) {
        ViewUtils.setText2(view, R.id.itemTitle, getItemTitle(company));
        // The tag is a LicenseDetails built from the default XML node and the company's path id,
        // so a click passes that object to selectLicense.
        view.setTag(LicenseDetails.fromXml(XmlNode.DEFAULT, company.getPath().getId()));
        selectedViews.add(view);
        view.setOnClickListener(itemClickListener);

        RTLHelper.revertView(view);
    }

    public final void bindLicenseView(LicenseDetails license, View view, SelectionContract.BindDirection dir) {
        ViewUtils.setText2(view, R.id.itemTitle, license.getName());
        ViewUtils.setText2(view, R.id.itemPublicId, license.getPublicId());
        ViewUtils
                .setText2(view, R.id.itemSeats, StringUtils.format(GuiResources.getString(ResourceIds.licenseSeatsFormat),
                        license.getUsedUnits(), license.getTotalUnits()));

        view.setTag(license);
        selectedViews.add(view);

        view.setOnClickListener(itemClickListener);

        RTLHelper.revertView(view);
    }

    public final void bindSiteView(AccountItem site, View view, SelectionContract.BindDirection dir) {
        ViewUtils.setText2(view, R.id.itemTitle, getItemTitle(site));
        // The parent company's name is shown only when the site's path contains a COMPANY item;
        // otherwise that field is left as it is.
        AccountItem company = site.getPath().find(AccountItem.Relation.COMPANY);
        if (company != null) {
            ViewUtils.setText2(view, R.id.itemCompany, company.getName());
            ViewUtils.setVisibility2(view, R.id.itemCompany, true);
        }

        view.setTag(LicenseDetails.fromXml(XmlNode.DEFAULT, site.getPath().getId()));
        selectedViews.add(view);
        view.setOnClickListener(itemClickListener);

        RTLHelper.revertView(view);
    }

    /**
     * The ordinals index lastItems in buildItems, and the declaration order sets the order of
     * sections within each group.
     */
    public enum SectionType {
        ACCOUNT, COMPANY, SITE, LICENSE;
        public static SectionType[] allTypes() {
            return new SectionType[]{ACCOUNT, COMPANY, SITE, LICENSE};
        }
    }
}
