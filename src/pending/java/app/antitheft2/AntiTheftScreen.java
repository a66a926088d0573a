/*
 * Configures the anti-theft wizard page: admin permission by default, retained state, a fixed
 * title, and a step flow supplied by AntiTheftTasks. When the page opens it clears the toolbar
 * container's margins. On NEXT it records that the wizard was fully completed and activates the
 * service, then passes the event on to the superclass.
 */
package app.antitheft2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.LinearLayout;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import settings.antitheft.AntiTheftSettings;
import com.quanorix.framework.commands.CommandHelper;
import app.usb.PermissionLevel;
import service.ServiceKeys;
import settings.SettingsFacade;
import uires.GuiStrings;
import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;

public class AntiTheftScreen extends PageScreenProvider {
    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public void attachFragment(PageFragment fragment) {
        setStateRetained(true);
        super.attachFragment(fragment);
        setTitleResource(GuiStrings.antiTheftWizardTitle);
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        View toolbarContainerView;
        // On PAGE_OPENED the toolbar container's margins are zeroed. The step is skipped when
        // the container is not in the layout. The cast expects LinearLayout params.
        if (action == WizardEvent.PAGE_OPENED && (toolbarContainerView = getPresenter().getRootView().findViewById(R.id.toolbarContainer)) != null) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) toolbarContainerView.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            toolbarContainerView.setLayoutParams(p);
        }
        return super.accepts(action);
    }

    @Override
    public ResultProvider createProvider() {
        // A new AntiTheftTasks is created on each call, so the step chain is rebuilt every time a
        // provider is requested.
        return new AntiTheftTasks();
    }

    @Override
    public void onAction(IWizardEvent action) {
        if (action == WizardEvent.NEXT) {
            // Both writes happen before super.onAction, so the completion flag and the active
            // service are set before the base class handles NEXT.
            SettingsFacade.set(AntiTheftSettings.antiTheftWizardFullCompleted, Boolean.TRUE);
            CommandHelper.send(ServiceKeys.SERVICE_ACTIVE, Boolean.TRUE);
        }
        super.onAction(action);
    }
}
