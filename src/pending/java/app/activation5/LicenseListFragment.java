/*
 * Shows the license page body: a status panel with subtitle, status and warning lines, and four
 * sections that each list the activation items of one mode. showRules sorts items into the
 * sections (PURCHASE joins NEW_LICENSE), builds a selectable list for each non-empty section and
 * hides the empty ones. bindRule turns each item into a child row whose view id is the item id,
 * which findRuleById later matches. onViewCreated must run before the section and status methods,
 * since they use the views it looks up.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;
import app.resources.ids.ResourceIdBlockTwo;
import app.widget.TextRowFragment;
import app.selection.ItemAdapter;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.modules2.FeatureSettings;
import com.quanorix.commongui.androidapi.GuiResources;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;
import app.activation6.ActivationItem;
import app.activation6.ActivationMode;
import app.resid.Colors;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;

import java.util.LinkedList;
import java.util.List;

public class LicenseListFragment extends CompositeFragment implements ItemAdapter.ItemBinder, ItemAdapter.OnItemClickListener {
    public View statusPanel;
    public TextView subtitleText;
    public TextView statusText;
    public TextView warningText;

    public View newLicenseView;
    public View existingLicenseView;
    public View othersView;
    public View renewView;

    /**
     * Holds the last list given to showRules; it is null until then.
     */
    public List ruleList;

    public LicenseListFragment() {
        this.setLayoutId(Layouts.licenseListLayout);
    }

    public final View getSectionView(ActivationMode type) {
        // Modes not named below fall back to the new-license section.
        View result = newLicenseView;

        switch (type) {
            case PURCHASE:
            case NEW_LICENSE:
                result = newLicenseView;
                break;
            case EXISTING_LICENSE:
                result = existingLicenseView;
                break;
            case OTHERS:
                result = othersView;
                break;
            case RENEW:
                result = renewView;
                break;
        }
        return result;
    }

    public ActivationItem findRuleById(int itemId) {
        ActivationItem result = null;

        // A linear search that returns the first item with the id, or null when none matches or
        // showRules has not run.
        if (ruleList != null) {
            for (Object item : ruleList) {
                ActivationItem rule = (ActivationItem) item;
                if (rule.getId() == itemId) {
                    result = rule;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Leaves the status panel and the subtitle as they are.
     */
    public void hideStatus() {
        statusText.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
    }

    @Override
    public void bind(Object item, View view, ItemAdapter.BindDirection direction) {
        bindRule((ActivationItem) item, view, direction);
    }

    public void bindRule(ActivationItem rule, View view, ItemAdapter.BindDirection direction) {
        // Each row is added with admin access and the item's id and icon; the same id goes on the
        // view below.
        TextRowFragment child = (TextRowFragment) this.addChildWithAccess(view, rule.getId(), rule.getIconRes(), PermissionLevel.ADMIN);
        child.setStatusTextRes(rule.getTitleRes());
        child.setAccessChecker(this.getAccessChecker());
        child.refresh();
        child.setParent(this.getParentScreen());
        // Setting the view id to the item id lets a click id be mapped back to its item through
        // findRuleById.
        view.setId(rule.getId());
    }

    /**
     * Extension method. Can be overriden.
     *
     * @param rule rule
     * @param view view
     */
    public void onRuleBound(ActivationItem rule, View view) {
    }

    @Override
    public void onItemClick(Object item, View view) {
        // Click handling is left to overriding classes through onRuleBound.
        onRuleBound((ActivationItem) item, view);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        newLicenseView = view.findViewById(Ids.newLicenseSection);
        existingLicenseView = view.findViewById(Ids.existingLicenseSection);
        othersView = view.findViewById(Ids.othersSection);
        renewView = view.findViewById(Ids.renewSection);

        statusText = (TextView) view.findViewById(Ids.statusText);
        warningText = (TextView) view.findViewById(Ids.warningText);
        subtitleText = (TextView) view.findViewById(Ids.subtitleText);
        statusPanel = view.findViewById(Ids.statusPanel);
    }

    public final void setSectionTitle(View view, ActivationMode sectionId) {
        final TextView title = (TextView) view.findViewById(R.id.sectionTitle);
        // Renew is the fallback caption, and PURCHASE shares the new-license caption.
        int caption = ResourceIds.renewSectionTitle;

        switch (sectionId) {
            case PURCHASE:
                caption = ResourceIds.newLicenseSectionTitle;
                break;
            case EXISTING_LICENSE:
                caption = ResourceIds.existingLicenseSectionTitle;
                break;
            case NEW_LICENSE:
                caption = ResourceIds.newLicenseSectionTitle;
                break;
            case OTHERS:
                caption = ResourceIds.othersSectionTitle;
                break;
            case RENEW:
                caption = ResourceIds.renewSectionTitle;
                break;
        }

        title.setText(caption);
    }

    public void showRules(List data) {
        final List newLicense = new LinkedList();
        final List existingLicense = new LinkedList();
        final List others = new LinkedList();
        final List renew = new LinkedList();

        // Items whose mode none of the cases names join no section, but they stay in ruleList and
        // can still be found by id.
        for (Object item : data) {
            ActivationItem rule = (ActivationItem) item;
            switch (rule.getMode()) {
                case PURCHASE:
                case NEW_LICENSE:
                    newLicense.add(rule);
                    break;
                case EXISTING_LICENSE:
                    existingLicense.add(rule);
                    break;
                case OTHERS:
                    others.add(rule);
                    break;
                case RENEW:
                    renew.add(rule);
                    break;
            }
        }

        showSection(ActivationMode.NEW_LICENSE, newLicense);
        showSection(ActivationMode.EXISTING_LICENSE, existingLicense);
        showSection(ActivationMode.OTHERS, others);
        showSection(ActivationMode.RENEW, renew);

        // Stored after the sections are built; the field holds the caller's list itself, not the
        // sorted lists.
        ruleList = data;
    }

    public void setSubtitle(String subtitle) {
        // Empty text hides the line, but the format is still applied to it.
        subtitleText.setVisibility(StringUtils.isNullOrEmpty(subtitle) ? View.GONE : View.VISIBLE);
        subtitleText.setText(GuiResources.getString(ResourceIds.subtitleFormat, subtitle));
    }

    public void setStatusText(String status) {
        final boolean hasStatus = !StringUtils.isNullOrEmpty(status);

        if (hasStatus) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(status);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    public final void showWarning(String statusTxt) {
        // When this setting is off, the valid and soon-expiring states show no warning text at
        // all.
        boolean useTestConfig = FeatureSettings.getInstance().warningsEnabled;

        if (useTestConfig) {
            warningText.setText(statusTxt);
            warningText.setTextColor(GuiResources.getColorFromResource(Colors.warningColor));
            warningText.setVisibility(View.VISIBLE);
        } else {
            warningText.setVisibility(View.GONE);
        }
    }

    public void updateStatus(LicenseFragment.LicenseState licenseState, String statusTxt) {
        // Shown first, so every state except NOT_ACTIVATED keeps the panel visible.
        statusPanel.setVisibility(View.VISIBLE);

        switch (licenseState) {
            case NOT_ACTIVATED:
                statusPanel.setVisibility(View.GONE);
                break;
            case LICENSE_VALID:
            case LICENSE_GOING_TO_EXPIRE_SOON:
                showWarning(statusTxt);
                break;
            case LICENSE_EXPIRED:
                // The expired state always shows its fixed text in the expired color, whatever the
                // warnings setting.
                warningText.setText(ResourceIdBlockTwo.licenseExpiredText);
                warningText.setTextColor(GuiResources.getColorFromResource(Colors.expiredColor));
                warningText.setVisibility(View.VISIBLE);
                break;
        }

    }

    public final void setupRuleList(View root, List list) {
        final BaseSelectableList listData = new EntryListBase(Layouts.activationItemLayout, this);
        // showSection passes the sectionList view itself, and findViewById on a view matches the
        // view's own id first, so this resolves to root.
        listData.attachView(root.findViewById(R.id.sectionList));
        listData.setVisible(false);
        // Multi-select is enabled, and this fragment both binds the rows and receives their
        // clicks.
        listData.setMultiSelect(true);
        listData.setClickListener(this);
        listData.setItems(list);
    }

    public final void showSection(ActivationMode sectionId, List ruleList) {
        final View view = getSectionView(sectionId);

        // An empty list hides the whole section; for example, having no RENEW items hides the
        // renew section.
        boolean active = ruleList.size() > 0;
        if (active) {
            view.setVisibility(View.VISIBLE);
            setupRuleList(view.findViewById(R.id.sectionList), ruleList);
            setSectionTitle(view, sectionId);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
