/*
 * Builds the anti-theft wizard's step chain in order. It starts with a trusted-contact page gated
 * by the trusted-contact-list setting condition, then a lock-screen settings page shown only when
 * company info has a value. After those come any steps StepRegistrar adds for the ANTITHEFT
 * location-permission mode, a SecurityFragment page with result code 0, and a final step. The
 * chain starts at builder.getFirst() and is returned as a direct transition.
 */
package app.antitheft2;

import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import settings.antitheft.AntiTheftSettings;
import conditions.Condition;
import conditions.Conditions;
import flow.StepRegistrar;
import app.resid.ResourceIds;
import app.setup.ui.LocationPermissionFragment;
import com.quanorix.commongui.gui.wizard.step.Steps;
import app.viewmodel.ViewModelFactoryDelegate;
import app.wizard2.ResultProvider;
import app.wizard2.StepChainBuilder;

public class AntiTheftTasks implements ResultProvider, ViewModelFactoryDelegate {

    /**
     * Condition tied to the trusted-contact-list setting; it gates the ContactPickerFragment step.
     */
    public static Condition getSchedule() {
        return Conditions.forSetting(AntiTheftSettings.antiTheftTrustedContactList);
    }

    @Override
    public WizardTransition provide(Map map) {
        StepChainBuilder builder = new StepChainBuilder();
        // Steps are chained in the order they are added, so moving any builder call changes the
        // page order the user walks through.
        builder.setCurrent(
                Steps.openPage(
                        ContactPickerFragment.class, Steps.FLAGS_COMMON_PAGE
                ).setTitleRes(ResourceIds.trustedContactStepTitle)
                        .setCondition(getSchedule())
        ).routeFrom(StepChainBuilder.Origin.FROM_PREVIOUS)
                .stepFrom(
                        StepChainBuilder.Origin.FROM_CURRENT,
                        StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP
                );
        builder.setCurrent(
                Steps.openPage(
                        LockSettingsFragment.class, Steps.FLAGS_COMMON_PAGE
                ).setCondition(
                        Conditions.present(
                                Conditions.settingValue(AntiTheftSettings.antiTheftCompanyInfo)
                        )
                )
        ).routeFrom(StepChainBuilder.Origin.FROM_PREVIOUS)
                .stepFrom(
                        StepChainBuilder.Origin.FROM_CURRENT,
                        StepChainBuilder.StepSource.DEFAULT_PREVIOUS_STEP
                );
        // Registration sits between the lock-settings page and the security page, so any steps it
        // adds appear there in the flow.
        StepRegistrar.register(builder, LocationPermissionFragment.PageMode.ANTITHEFT);
        builder.chainFrom(Steps.openPage(SecurityFragment.class, 0)
                .setResultCode(0)
        );
        builder.chainFrom(Steps.finalStep());
        return Transitions.direct(builder.getFirst());
    }
}
