package app.feature.modules;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import app.base3.SelectableListFragment;
import app.config6.NotificationSeverity;
import com.quanorix.commontools.common.HelpPage;
import app.events3.EventKeys;
import app.picker.AppListFragment;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.guard.CategorizedApplication;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import java.util.List;

import security.audit.AuditChangeKeys;
import security.audit.AuditCounter;
import security.audit.AuditHelpPages;
import security.audit.AuditNotificationKeys;
import security.audit.AuditServiceKeys;


/**
 * Fragment which is able to display summary of audit results.
 */
public class SecurityFragment extends SelectableListFragment<AuditCounter> implements SelectableListFragment.ItemSelectionListener<AuditCounter> {

    /**
     * Presenter which tries to display audit items in list.
     */
    public AppListFragment adapter;

    public boolean showInfoStatus;
    /**
     * String resource shown as the notice. It holds the application audit notice until settings
     * are loaded.
     */
    public int param2;
    /**
     * Help page for the Help button. It is stored through getValue and rebuilt with new HelpPage
     * on load.
     */
    public HelpPage colorHolder;

    /**
     * Default constructor.
     */
    public SecurityFragment() {
        adapter = new AppListFragment();
        param2 = ResourceIds.applicationAuditNotice;
        colorHolder = AuditHelpPages.applicationAuditHelpPage;
    }

    /**
     * Creates arguments for this fragment.
     *
     * @param showInfoStatus Show status info categories as status messages
     * @param param2 Resource id of string resource that describes purpose of specific audit.
     * @param colorHolder    Help page to be opened by "Help" button for this audit.
     * @return Bundle which contains all arguments used by this fragment.
     */
    public static StateWriter createArguments(boolean showInfoStatus, int param2, HelpPage colorHolder) {
        StateWriter bundle = new StateWriter();
        bundle.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
        bundle.writeInt(FragmentStateKey.PARAM_2, param2);
        // colorHolder must not be null here, because getValue is called on it.
        bundle.putValue(FragmentStateKey.PARAM_3, colorHolder.getValue());
        return bundle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        adapter.setShowCounts(showInfoStatus);

        setHelpPage(colorHolder);
        showNotice(param2);

        setSelectionAdapter(adapter.getAdapter());
        setMultiSelect(false);
        setSelectionListener(this);

        // Items are loaded before the status-change event and the tracker refresh are posted.
        updateData();
        CommandHelper.fireEvent(AuditNotificationKeys.quavaVikStatusChanged);
        notifyTracker();
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        notifyTracker();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader state) {
        showInfoStatus = state.readBoolean(ControllerStateKey.SHOW_INFO_STATUS);
        param2 = state.readInt(FragmentStateKey.PARAM_2);
        // A new HelpPage is built from the stored value, not the instance given to
        // createArguments.
        colorHolder = new HelpPage(state.getValue(FragmentStateKey.PARAM_3));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter state) {
        state.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
        state.writeInt(FragmentStateKey.PARAM_2, param2);
        // colorHolder must not be null here, because getValue is called on it.
        state.putValue(FragmentStateKey.PARAM_3, colorHolder.getValue());
    }

    /**
     * {@inheritDoc}
     */
    public void onItemSelected(AuditCounter item) {
        onEventReceived(item);
    }

    /**
     * Posted on every attach and on every stale refresh.
     */
    private void notifyTracker() {
        CommandHelper.fireEvent(EventKeys.refreshActiveDeviceAdminApps);
    }

    private void updateData() {
        // The cast assumes the service returns a list of AuditCounter.
        final List<AuditCounter> items2 = (List<AuditCounter>) CommandHelper.send(AuditServiceKeys.getAuditCategoriesInfo).getResult();
        adapter.setItems(items2);
        // The result is INFORMATION only when showInfoStatus is set and unresolved apps remain,
        // and UNDEFINED otherwise. The second query is skipped when showInfoStatus is false. A
        // null result from that query would fail on unboxing.
        onPageStatusChanged(!showInfoStatus || !(Boolean) CommandHelper.send(AuditServiceKeys.hasAuditUnresolvedApplications).getResult() ? NotificationSeverity.UNDEFINED : NotificationSeverity.INFORMATION);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageContentFragment getFragment() {
        return adapter;
    }

    /**
     * Method called when the installed applications change.
     *
     * @param packageNames Changed applications.
     */
    @Handler(declaredIn = AuditChangeKeys.class, key = "INSTALLED_APPLICATIONS_CHANGED")
    public void onInstalledChanged(List<CategorizedApplication> packageNames) {
        updateData();
    }

    /**
     * Method called when user selects specific item from audit summary.
     *
     * @param item Item from audit summary which user selected.
     */
    public void onEventReceived(AuditCounter item) {
        // getLimit() becomes the category of the next page, and it must be above 0 for that page
        // to load any items.
        navigateTo(ApplicationAuditFragment.class, ApplicationAuditFragment.createArguments(item.getLimit(), showInfoStatus));
    }
}
