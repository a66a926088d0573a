/*
 * Wizard-step screen that shows activation status through a message presenter and drives the
 * wizard by dispatching events to the StepContext it receives in onAttach. Each setStatus variant
 * writes to the presenter and then reports a SECURITY_RISK page status. updateStatus instead shows
 * an icon status and only notifies an update. activate sends NEXT, while retry and the
 * MENU_ITEM_06 action send the retry event.
 */
package app.base3;

import android.text.Spannable;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.config6.NotificationSeverity;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.MessageFragment;
import app.ui8.StatusMessageFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public abstract class ActivationFragment extends BaseScreen implements FlowHandler {
    /**
     * Shared retry event, dispatched through the same StepContext path as NEXT.
     */
    public static final WizardEvent ACTIVATION_RETRY = new WizardEvent("activation_retry", false, WizardEvent.BACK);
    public StepContext statusHandler;
    /**
     * Created during construction, so an override of createPresenter runs before the subclass's
     * own field initializers and must not rely on them.
     */
    public final StatusMessageFragment presenter = createPresenter();

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);
        // Registers this screen as the presenter's click listener once the fragment is attached.
        presenter.setClickListener(this);
    }

    public void activate() {
        dispatchAction(WizardEvent.NEXT);
    }

    public void dispatchAction(WizardEvent action) {
        // statusHandler is set only by onAttach, so every dispatch needs onAttach to have run
        // first.
        statusHandler.dispatch(action);
    }

    public void retry() {
        dispatchAction(ACTIVATION_RETRY);
    }

    public void setStatusCode(int titleRes, int messageRes) {
        // The plain variant shows a count of 0.
        presenter.showStatusWithCount(titleRes, messageRes, 0L);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void setStatusCodeWithValue(int titleRes, int messageRes, long value) {
        presenter.showStatusWithCount(titleRes, messageRes, value);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void setStatusCodeWithText(int titleRes, int messageRes, String status) {
        presenter.showStatusWithDetail(titleRes, messageRes, status);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void setStatusSpannable(int messageRes, Spannable details) {
        presenter.showTitledStatus(GuiResources.getString(messageRes), details);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void setStatusIdentifier(int titleRes, String messageTitle) {
        presenter.showStatusWithNumber(titleRes, messageTitle, 0L);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void setStatusMessage(String title, CharSequence description) {
        presenter.showTitledStatus(title, description);
        onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
    }

    public void updateStatus(int statusCode, int errorCode) {
        presenter.showIconStatus(statusCode, errorCode);
        notifyUpdated();
    }

    @Override
    public void onAttach(StepContext handler) {
        statusHandler = handler;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Accepts every wizard event.
        return true;
    }

    @Override
    public void onItemSelected(int id) {
        if (id == MenuActions.MENU_ITEM_06.getResolvedId()) {
            retry();
        }
        // Forwarded to the base class even after a retry, so base handling of the id still runs.
        super.onItemSelected(id);
    }

    public StatusMessageFragment createPresenter() {
        return new MessageFragment();
    }

    @Override
    public PageContentFragment getPresenter() {
        return presenter;
    }
}
