/*
 * Shows the device audit summary that AuditItemsPresenter builds from the quavaVikSource source,
 * the quavaVikTitle string, the quavaVikItems raw list and the shared CheckRegistry. Three fields
 * start as false, false and 0 and are saved and restored under PARAM_1 to PARAM_3. listPosition
 * picks an optional notice when the page attaches. showHeader gates both row clicks and
 * navigation. A status change is cast to SecurityCheckType and, when showHeader is set, opens
 * AuditNavigationModule with a bundle built for that check type.
 */
package app.feature.modules;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.audit2.AuditItemsPresenter;
import app.audit2.AuditStatusPresenter;
import com.quanorix.commontools.common.HelpPage;
import app.res.RawRes;
import app.res.StringRes;
import app.security.checks.SecurityCheckType;
import app.update.model.UpdateItem;
import app.widget.StatusRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import security.audit.AuditHelpPages;
import security.audit.AuditSourceKeys;

import status.CheckRegistry;


/**
 * Page which displays the device audit summary.
 */
public class SecurityNavigationFragment extends AuditItemsPresenter {

    /**
     * Whether rows are clickable and open the audit sub-page.
     */
    public boolean showHeader;
    /**
     * Saved and restored under PARAM_2, like the other two fields.
     */
    public boolean showFooter;
    public int listPosition;

    /**
     * Default constructor.
     */
    public SecurityNavigationFragment() {
        super(AuditSourceKeys.quavaVikSource, StringRes.quavaVikTitle, RawRes.quavaVikItems, null, CheckRegistry.getInstance());

        showHeader = false;
        showFooter = false;
        listPosition = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // Zero, the constructor default, means no notice; any other value is passed to showNotice
        // as it is.
        if (listPosition != 0) {
            showNotice(listPosition);
        }
        setHelpPage(getHelpPage());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader state) {
        showHeader = state.readBoolean(ControllerStateKey.PARAM_1);
        showFooter = state.readBoolean(ControllerStateKey.PARAM_2);
        listPosition = state.readInt(ControllerStateKey.PARAM_3);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter state) {
        state.writeBoolean(ControllerStateKey.PARAM_1, showHeader);
        state.writeBoolean(ControllerStateKey.PARAM_2, showFooter);
        state.writeInt(ControllerStateKey.PARAM_3, listPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStatusChanged(Enum status) {
        // The status must be a SecurityCheckType; any other enum fails this cast with a
        // ClassCastException.
        showSubpage((SecurityCheckType) status);
    }

    @Override
    public void bindItem(UpdateItem item) {

        ToggleRowFragment row= getFragment().getRow(item.getCode());
        boolean show = item.isActive();

        row.setToggled(show);
        // Row clicks and the navigation in showSubpage both read showHeader, so the two always
        // agree.
        row.setRootClickable(showHeader);

        // Only active items get their label as status text; inactive rows keep whatever text they
        // already show.
        if (show) {
            row.setStatusText(item.getLabel());
        }
        // The row's status level comes from item.getHandler() through
        // StatusLevel.fromLicenseLevel, for active and inactive items alike.
        updateItemState(row, StatusRowFragment.StatusLevel.fromLicenseLevel(item.getHandler()));
    }

    public void showSubpage(SecurityCheckType subpage) {
        if (showHeader) {
            navigateTo(AuditNavigationModule.class, AuditStatusPresenter.buildAuditBundle(subpage));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HelpPage getHelpPage() {
        return AuditHelpPages.deviceMonitoringHelpPage;
    }
}
