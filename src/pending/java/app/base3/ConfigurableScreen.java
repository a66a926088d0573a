/*
 * Support-report screen built on a ReportFragment presenter. It reads title, subtitle and a flag
 * from saved state and fills the form once InfoSource emits. On MENU_ITEM_18 it builds a
 * SupportCase and a CustomerCareRequest. With network available the request is sent at once and
 * the screen finishes; offline, a confirm dialog sends it only if MENU_ITEM_01 is chosen. The
 * description text is saved through the command bus on recordLastRefresh and read back when the
 * form is restored.
 */
package app.base3;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.PageComponent;
import com.quanorix.commongui.gui.common.fragments.ReportFragment;
import com.quanorix.customercare.core.domain.handler.CustomerCareReportHandler;
import com.quanorix.customercare.core.domain.handler.CustomerCareRequest;

import device2.NetworkStatusProvider;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.common.EmptyInfo;
import infosource.InfoSource;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import support.cases.SupportCase;
import app.wizard2.ListenerBase;

public abstract class ConfigurableScreen extends ListenerBase {
    /**
     * Shared state keys: buildParams writes only fourthParamKey, and onSettingsLoaded reads the
     * first, second and fourth.
     */
    public static ControllerStateKey firstParamKey = ControllerStateKey.PARAM_1;
    public static ControllerStateKey secondParamKey = ControllerStateKey.PARAM_2;
    public static ControllerStateKey thirdParamKey = ControllerStateKey.PARAM_3;
    public static ControllerStateKey fourthParamKey = ControllerStateKey.PARAM_4;

    public boolean flagEnabled;

    public ReportFragment screenFragment = new ReportFragment();

    public String screenSubtitle;

    public String screenTitle;

    public static void closeAfterAction(ConfigurableScreen screen) {
        screen.notifyDone();
    }

    /**
     * Example: buildParams(true) yields state holding only fourthParamKey=true. Loading it sets
     * flagEnabled and leaves screenTitle and screenSubtitle untouched.
     */
    public static StateWriter buildParams(boolean z) {
        StateWriter stateWriter = new StateWriter();
        stateWriter.writeBoolean(fourthParamKey, z);
        return stateWriter;
    }

    @Override
    public void attachFragment(PageFragment fragmentContract) {
        super.attachFragment(fragmentContract);
        // Points the fragment's menu transition at MENU_ITEM_18 unless the screen is frozen;
        // super.attachFragment() must run first so the fragment is set.
        onItemChanged(null, MenuActions.MENU_ITEM_18);
        setSuspended(hasListener());
        this.screenFragment.setClickListener(this);
        this.screenFragment.setStateChangeListener(new ToggleListener());
        showNotice(ResourceIds.styleLowerM8);
        // The subscription is kept in disposables so onDestroyed() disposes it; each emission
        // restores the form through onInfoLoaded.
        addListener(((InfoSource) resolve(InfoSource.class)).observeInfo().M(info -> onInfoLoaded((EmptyInfo) info)));
        this.screenFragment.updateSubmitState();
    }

    @Override
    public void recordLastRefresh() {
        super.recordLastRefresh();
        // Saves the current description so onInfoLoaded can restore it later.
        CommandHelper.send(RequestKeys.saveCustomerCareDescriptionText, this.screenFragment.getDescription());
    }

    @Override
    public void onSettingsLoaded(StateReader stateReader) {
        // Keys missing from the state leave the fields at their current values, which are null or
        // false on a new screen.
        if (stateReader.containsKey(firstParamKey)) {
            this.screenTitle = stateReader.readString(firstParamKey);
        }
        if (stateReader.containsKey(secondParamKey)) {
            this.screenSubtitle = stateReader.readString(secondParamKey);
        }
        if (stateReader.containsKey(fourthParamKey)) {
            this.flagEnabled = stateReader.readBoolean(fourthParamKey);
        }
    }

    @Override
    public void onItemSelected(int i) {
        if (i == MenuActions.MENU_ITEM_18.getResolvedId()) {
            SupportCase.Builder builder = new SupportCase.Builder();
            this.screenFragment.fillReportForm(builder);
            SupportCase supportCase = builder.build();
            CustomerCareRequest.Builder builder2 = new CustomerCareRequest.Builder(supportCase);
            if (this.screenFragment.isIncludeAppLog()) {
                builder2.setAttach(false);
            }
            // Online, the request carries a toast message and the screen finishes right away.
            // Offline, it goes through the confirm dialog without a toast message.
            if (((NetworkStatusProvider) resolve(NetworkStatusProvider.class)).isNetworkAvailable2()) {
                CustomerCareRequest request = builder2.setToastMessage(ResourceIds.styleLowerL8).build();
                ((CustomerCareReportHandler) resolve(CustomerCareReportHandler.class)).send(request);
                notifyDone();
                return;
            }
            processCustomerCareRequest(builder2.build());
        }
    }

    public final void processCustomerCareRequest(final CustomerCareRequest request) {
        this.screenFragment.showConfirmDialog(new PageComponent.ClickListener() {
            @Override
            public void onItemSelected(int i) {
                // Any other choice leaves the request unsent and the screen open.
                if (i == MenuActions.MENU_ITEM_01.getResolvedId()) {
                    ((CustomerCareReportHandler) ConfigurableScreen.this.resolve(CustomerCareReportHandler.class)).send(request);
                    ConfigurableScreen.closeAfterAction(ConfigurableScreen.this);
                }
            }

            @Override
            public void onRestricted() {
            }
        });
    }

    public final void onInfoLoaded(EmptyInfo info) {
        // Reads back the description saved by recordLastRefresh(). The issue type picker stays
        // disabled, and its choices come from getMenuItems().
        String str = (String) CommandHelper.send(RequestKeys.getSavedCustomerCareDescriptionText).getResult();
        this.screenFragment.getIssueTypePicker().setEnabled(false);
        this.screenFragment.setCaseTypes(getMenuItems());
        this.screenFragment.restoreFormState(info, this.flagEnabled, str, this.screenTitle, this.screenSubtitle);
    }

    @Override
    public PageContentFragment getPresenter() {
        return this.screenFragment;
    }

    /**
     * Supplies the case types shown in the form's issue type picker.
     */
    public abstract List getMenuItems();
}
