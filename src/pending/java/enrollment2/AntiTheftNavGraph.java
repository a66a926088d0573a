/*
 * Builds the anti-theft wizard's step graphs with StepChainBuilder. Each setCurrent appends a page
 * or task step; enterFrom or enterOnAction says how it is reached, and stepFrom, stepFromRoute,
 * resultFrom and putResult say where it leads. Branching follows one pattern: getStep saves a
 * step, later steps are chained, then setCurrent with the saved step makes it current again, so
 * the next FROM_PREVIOUS entry hangs a second branch off it. buildEnrollmentGraph returns the
 * built WizardStep and is what getNavigationGraph and FlagCondition use; the other build methods
 * return the builder.
 */
package enrollment2;

import static app.wizard2.StepChainBuilder.Direction.FROM_CURRENT;
import static app.wizard2.StepChainBuilder.Direction.FROM_PREVIOUS;
import static app.wizard2.StepChainBuilder.Fallback.DEFAULT_PREVIOUS_STEP;

import java.util.Map;

import app.antivirus.AntivirusSettings;
import app.resid.ResourceIds;
import conditions.Conditions;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.permissions3.WebFeature;
import app.permission8.PermissionGroups;
import settings5.InstallSourceFragment;
import navigation.DeviceAdminActions;
import navigation.Results;
import navigation.StepResult;
import pages.PageFlags;
import pages.PageStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import app.setup.ui.EnrollmentFlow;
import app.setup.ui.LocationPermissionFragment;
import app.base3.ActivationFragment;
import setup.ModuleSteps;
import setup.PermissionSteps;
import app.wizard2.ResultProvider;
import app.wizard2.StepChainBuilder;

public class AntiTheftNavGraph implements IEnvironmentInjector {

    public abstract static class BaseCondition implements ResultProvider {}

    public static class FlagCondition implements ResultProvider  {
        public boolean enabled;

        @Override
        public StepResult provide(Map data) {
            // Each call records the flag in the caller's map, then builds a new graph on a new
            // AntiTheftNavGraph, so calls share no builder state.
            data.put(AutoEnrollFragment.autoEnrollKey, enabled);
            return Results.fromStep(getNavigationGraph(new AntiTheftNavGraph()));
        }

        public FlagCondition(boolean bool) { enabled = bool; }
    }

    public static WizardStep getNavigationGraph(AntiTheftNavGraph graph) { return graph.buildEnrollmentGraph(); }

    public StepChainBuilder buildMainGraph() {
        var nav = new StepChainBuilder();

        // Starts with an import task over the runtime permission groups, where addStartGraph uses
        // the required groups, followed by the anti-theft module and permission steps.
        nav
            .setCurrent(EnrollmentFlow.createImportTask(PermissionGroups.getRuntimeGroups()))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        ModuleSteps.addSteps(nav, LocationPermissionFragment.PageMode.ANTITHEFT);
        PermissionSteps.addSteps((WebFeature) getComponent(WebFeature.class), nav);

        nav
            .setCurrent(PageStep.openPage(AutoEnrollFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        // Saved so that, after the SettingsFragment side branch, EnrollmentProgressFragment
        // follows AutoEnrollFragment directly.
        var lastStep = nav.getStep();

        // Side branch entered only when AutoEnrollFragment sends deviceEnrolledMessage; both NEXT
        // and SECONDARY from SettingsFragment map to empty results instead of to another step.
        nav
            .setCurrent(PageStep.openPage(SettingsFragment.class, 0))
            .enterOnAction(FROM_PREVIOUS, AutoEnrollFragment.deviceEnrolledMessage)
            .putResult(FROM_CURRENT, DeviceAdminActions.NEXT, Results.empty())
            .putResult(FROM_CURRENT, DeviceAdminActions.SECONDARY, Results.empty());

        nav.setCurrent(lastStep);

        // ACTIVATION_RETRY from the progress page leads to DEFAULT_PREVIOUS_STEP, the same
        // fallback its plain stepFrom uses.
        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        return nav;
    }

    /**
     * Shorter chain with no import, module or permission steps: AutoEnrollFragment, then
     * EnrollmentProgressFragment.
     */
    public StepChainBuilder buildSecondaryGraph() {
        var nav = new StepChainBuilder();

        nav
            .setCurrent(PageStep.openPage(AutoEnrollFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        return nav;
    }

    public final WizardStep buildEnrollmentGraph() {
        StepChainBuilder nav = new StepChainBuilder();

        // Root page; its two buttons fire the events used below to pick a branch.
        nav
            .setCurrent(PageStep.openPage(EnrollmentFragment.class, 0))
            .enterFrom(FROM_CURRENT);

        var firstStep = nav.getStep();
        // Pairing-code branch, entered when EnrollmentFragment fires PARING_CODE_ENROLLMENT;
        // AccessFragment proceeds with NEXT once access is granted.
        nav
            .setCurrent(PageStep.openPage(AccessFragment.class, 0))
            .enterOnAction(FROM_PREVIOUS, EnrollmentFragment.PARING_CODE_ENROLLMENT)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        // Each branch gets its own progress and final-page tail, so addNavigationSteps runs once
        // per branch.
        addNavigationSteps(nav);
        // Rewinds to the root so the URL branch starts from EnrollmentFragment and not from the
        // end of the pairing branch.
        nav.setCurrent(firstStep);

        nav
            .setCurrent(PageStep.openPage(InfoFragment.class, 0))
            .enterOnAction(FROM_PREVIOUS, EnrollmentFragment.URL_ENROLLMENT)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);
        // The URL branch goes from InfoFragment to AutoEnrollFragment before the same tail.
        nav
            .setCurrent(PageStep.openPage(AutoEnrollFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        addNavigationSteps(nav);

        // getFirst returns the root step, not the last one appended.
        return nav.getFirst();
    }

    /**
     * Variant in which the pairing branch runs progress, start graph and identity steps, and the
     * URL branch ends with progress and the start graph; no SimpleFragment page is added.
     */
    public StepChainBuilder buildFullGraph() {
        var nav = new StepChainBuilder();

        nav
            .setCurrent(PageStep.openPage(EnrollmentFragment.class, 0))
            .enterFrom(FROM_CURRENT);
        var firstStep = nav.getStep();

        nav
            .setCurrent(PageStep.openPage(AccessFragment.class, 0))
            .enterOnAction(FROM_PREVIOUS, EnrollmentFragment.PARING_CODE_ENROLLMENT)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        addStartGraph(nav);
        addIdentityStep(nav);

        nav.setCurrent(firstStep);

        nav
            .setCurrent(PageStep.openPage(InfoFragment.class, 0))
            .enterOnAction(FROM_PREVIOUS, EnrollmentFragment.URL_ENROLLMENT)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);
        nav
            .setCurrent(PageStep.openPage(AutoEnrollFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        addStartGraph(nav);

        return nav;
    }

    public final void addStartGraph(StepChainBuilder nav) {

        // Import task over the required permission groups; only an entry rule is set here, and the
        // module and permission steps are appended after it.
        nav
            .setCurrent(EnrollmentFlow.createImportTask(PermissionGroups.getRequiredGroups()))
            .enterFrom(FROM_PREVIOUS);

        ModuleSteps.addSteps(nav, LocationPermissionFragment.PageMode.ANTITHEFT);

        PermissionSteps.addSteps((WebFeature) getComponent(WebFeature.class), nav);
    }

    public final void addIdentityStep(StepChainBuilder nav) {
        // InstallSourceFragment is entered only while the feedbackSystemEnabled setting is off,
        // through the negated flag condition.
        nav
            .setCurrent(PageStep.openPage(
                InstallSourceFragment.class, 0).setEnterCondition(Conditions.not(Conditions.flagOf(AntivirusSettings.feedbackSystemEnabled))))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        // markPrevious records this startup task's result for the next getPreviousResult call.
        nav
            .setCurrent(EnrollmentFlow.createStartupTask())
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .markPrevious();

        nav
            .setCurrent(EnrollmentFlow.createOptionTask())
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        // Arguments are evaluated before this chain's markPrevious runs, so getPreviousResult here
        // yields the startup task's marked result, and the permission task below gets the license
        // task's.
        nav
            .setCurrent(EnrollmentFlow.createLicenseTask())
            .enterFrom(FROM_PREVIOUS)
            .resultFrom(FROM_CURRENT, nav.getPreviousResult())
            .markPrevious();

        nav
            .setCurrent(EnrollmentFlow.createPermissionTask())
            .enterFrom(FROM_PREVIOUS)
            .resultFrom(FROM_CURRENT, nav.getPreviousResult())
            .markPrevious();

        // The current step is the permission task, so NEXT from it maps to a result for that same
        // action.
        var deviceAction = DeviceAdminActions.NEXT;
        nav.putResult(FROM_CURRENT, deviceAction, Results.forAction(deviceAction));
    }

    public final void addNavigationSteps(StepChainBuilder nav) {
        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .enterFrom(FROM_CURRENT)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        // Final page flagged FINAL_STEP with a custom exit animation; its result is the NEXT
        // action, and NEXT from it maps to an empty result. SimpleFragment disables back
        // navigation to match.
        nav
            .setCurrent(PageStep.openPage(SimpleFragment.class, PageFlags.FINAL_STEP).setExitAnim(ResourceIds.menuEnterRight))
            .enterFrom(FROM_PREVIOUS)
            .resultFrom(FROM_CURRENT, Results.forAction(DeviceAdminActions.NEXT))
            .putResult(FROM_CURRENT, DeviceAdminActions.NEXT, Results.empty());
    }

    /**
     * AutoEnrollFragment, the progress page, then the license task, with no import, module or
     * identity steps before them.
     */
    public StepChainBuilder buildRecoveryGraph() {
        StepChainBuilder nav = new StepChainBuilder();

        nav
            .setCurrent(PageStep.openPage(AutoEnrollFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP);

        nav
            .setCurrent(PageStep.openPage(EnrollmentProgressFragment.class, 0))
            .enterFrom(FROM_PREVIOUS)
            .stepFrom(FROM_CURRENT, DEFAULT_PREVIOUS_STEP)
            .stepFromRoute(FROM_CURRENT, ActivationFragment.ACTIVATION_RETRY, DEFAULT_PREVIOUS_STEP);

        nav
            .setCurrent(EnrollmentFlow.createLicenseTask())
            .enterFrom(FROM_PREVIOUS)
            .resultFrom(FROM_CURRENT, nav.getPreviousResult())
            .markPrevious();

        return nav;
    }
}
