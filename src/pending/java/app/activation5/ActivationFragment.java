/*
 * Hosts the activation wizard: on attach it wires the screen host and content frame, builds the
 * root step flow chosen from the settings, and starts the interpreter. Flow results reach
 * stepListener, which hands NEXT and BACK to proceedToNext and onBackAction, while step results
 * push nested ActivationWizardFragment screens onto the host. Nested wizards post their events
 * back to the same interpreter and record a picked item in activeItem. The mode and the item's key
 * survive in saved state; settings are built once from the mode and then cached.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.HashMap;
import java.util.Set;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.activation.ui.ActivationPageState;
import app.activation.ui.ActivationSource;
import app.activation.ui.ActivationViewModel;
import app.base3.BaseScreen;
import app.base3.ScreenHost;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import inject.DependencyResolver;
import app.activation6.ActivateItem;
import app.activation6.ActivationItem;
import app.activation6.ActivationItemList;
import com.quanorix.logger.Logger;
import status.AppEvents;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.fragment.FrameLayoutFragment;
import app.wizard2.FlowHandler;
import wizard.PageStepFlow;
import app.wizard2.ResultProvider;
import app.wizard2.StepListener;
import app.wizard2.StepNavigator;
import app.wizard2.WizardContainer;
import app.wizard2.WizardFragment;
import app.wizard2.WizardInterpreter;

/**
 * UI for activation
 */
public abstract class ActivationFragment extends PageController implements FlowHandler {
    /**
     * Route keys the step builders register transitions on; for example WHY_PREMIUM leads from the
     * activation screen to its buy step, and REFRESH leads to RESYNC_STEP.
     */
    public static final WizardEvent SELECT_TYPE = new WizardEvent("select_type", true, WizardEvent.NEXT);
    public static final WizardEvent WHY_PREMIUM = new WizardEvent("why_premium", true, WizardEvent.NEXT);
    public static final WizardEvent REFRESH = new WizardEvent("refresh", false, WizardEvent.NEXT);
    public static final WizardEvent ACTIVATION_FAILED = new WizardEvent("activation_failed", false, WizardEvent.NEXT);
    public static final WizardEvent ACTIVATION_SUCCEEDED = new WizardEvent("activation_succeeded", true, WizardEvent.NEXT);
    /**
     * State keys shared by createArguments, onSaveState and onRestoreState: the mode is stored as
     * a value, the active item only as its unique key string.
     */
    public static final ControllerStateKey ACTIVATION_MODE = ControllerStateKey.ACTIVATION_MODE;
    public static final ControllerStateKey ACTIVATION_TYPE = ControllerStateKey.ACTIVATION_TYPE;
    /**
     * Outer flow set through setStepFlow; while it is null, proceedToNext and navigateBack fall
     * back to super.navigateBack().
     */
    public StepNavigator stepContext;
    /**
     * Item picked in a nested wizard or restored by key; ACTIVATING_SELECTED steps and
     * StandaloneActivationFlow read it, and it may be null.
     */
    public ActivationItem activeItem;
    /**
     * Cached by getSettings; proceedToNext reads the field directly, so setupWizard must have run
     * first.
     */
    public ActivationSettings settings;

    public StepListener stepListener = new StepListener() {
        @Override
        public void onFlowChanged(IWizardEvent type) {
            // BACK and NEXT are compared by identity; any other flow result is only logged, so a
            // new terminal event needs its own branch here.
            if (type == WizardEvent.BACK) {
                ActivationFragment.this.onBackAction();
            } else if (type == WizardEvent.NEXT) {
                proceedToNext();
            } else {
                Logger.error(getClass(), "6d875cf618c7cfe02f819adf96cbf7124af761bf550fc86ccd9fa64f25d961dd");
            }
        }

        @Override
        public void onRouteChanged(WizardEvent route) {

        }

        @Override
        public void onStepChanged(WizardStep step) {
            if (step instanceof ActivationViewModel) {
                ActivationFragment.this.onStepChanged((ActivationViewModel) step);
            }
        }
    };
    /**
     * A screen host reset becomes a BACK event posted to the root interpreter rather than closing
     * the page directly.
     */
    public BaseScreen.Navigator2 backHandler = new Navigator2() {
        @Override
        public void onReset() {
            interpreter.postEvent(WizardEvent.BACK);
        }
    };
    public FrameLayoutFragment fragment = new FrameLayoutFragment();
    public ScreenHost screenHost = new ScreenHost();
    public ActivationSource mode = ActivationSource.LICENSE;
    public WizardInterpreter interpreter = new WizardInterpreter();

    /**
     * Builds screen arguments that start the activation in the given mode.
     */
    public static StateWriter createArguments(ActivationSource mode) {
        StateWriter writer = new StateWriter();
        writer.put(ACTIVATION_MODE, mode);
        return writer;
    }

    @Override
    public void onAttachToFragment(PageFragment frag) {
        super.onAttachToFragment(frag);
        screenHost.setListener(backHandler);
        screenHost.setRootScreen(this);
        fragment.setContentPresenter(screenHost.getPresenter());
        fragment.attachTo(this);
        // setupWizard adds stepListener before begin(), so the first step the interpreter reports
        // already reaches onStepChanged.
        setupWizard();
        interpreter.begin();
    }

    @Override
    public void refreshIfStale() {
        screenHost.refreshCurrent();
    }

    @Override
    public void onRestoreState(StateReader reader) {
        // Each key is read only when present, so a missing mode keeps the LICENSE default and a
        // missing type leaves activeItem as it was.
        if (reader.containsKey(ACTIVATION_MODE)) {
            this.mode = (ActivationSource) reader.get(ACTIVATION_MODE, ActivationSource.class);
        }
        if (reader.containsKey(ACTIVATION_TYPE)) {
            String type = reader.readString(ACTIVATION_TYPE);
            // Looks up the key written by onSaveState; an unknown key sets activeItem to null and
            // is logged.
            this.activeItem = ((ActivationItemList) DependencyResolver.resolveDependency(ActivationItemList.class)).findItem(type);
            if (this.activeItem == null) {
                Logger.error(getClass(), "e5a1036051e31422da09c9b3d8a28faa72fac33bad053ea2bafd3bef442ceaae", type);
            }
        }
    }

    @Override
    public void onSaveState(StateWriter writer) {
        writer.put(ACTIVATION_MODE, this.mode);
        ActivationItem item = activeItem;
        if (item != null) {
            writer.writeString(ACTIVATION_TYPE, item.getUniqueKey());
        }
    }

    @Override
    public void onAction(int selection) {
        screenHost.onItemSelected(selection);
    }

    @Override
    public void setStepFlow(StepNavigator context) {
        this.stepContext = context;
    }

    @Override
    public void showNotice(int resId) {
        screenHost.showNotice(resId);
    }


    public ActivationSettingsFactory createSettingsFactory() {
        return new ActivationSettingsFactory(mode);
    }

    /**
     * Checked in order: settings with showingBack set send the app-wide ACTIVATION_ERROR event
     * instead of advancing; otherwise an outer flow gets NEXT; without one the page goes back.
     * Example: ActivationSettingsFactory sets showingBack for AFTER_EXPIRE, so NEXT never reaches
     * the outer flow in that mode.
     */
    public final void proceedToNext() {
        if (settings.isShowingBack()) {
            CommandHelper.send(AppEvents.ACTIVATION_ERROR);
        } else if (stepContext != null) {
            stepContext.sendAction(WizardEvent.NEXT);
        } else {
            navigateBack();
        }
    }

    /**
     * The item must be non-null, because LicenseStepFlow.provide calls its methods.
     */
    public LicenseStepFlow createLicenseStepFlow(ActivationItem item) {
        return new LicenseStepFlow(getSettings(), item);
    }

    /**
     * Builds settings from the current mode only while none are cached, so a mode changed after
     * the first call no longer affects them.
     */
    public final ActivationSettings getSettings() {
        if (settings == null) {
            settings = createSettingsFactory().createSettings();
        }
        return settings;
    }

    public ActivationSource getMode() {
        return mode;
    }

    /**
     * Example: a settings mode of INLINE_ACTIVATION or STANDALONE_ACTIVATION gives
     * StandaloneActivationFlow with the current activeItem; LICENSE, STARTUP or any other mode
     * gives ActivationStepsBuilder.
     */
    public ResultProvider createStepFlow() {
        switch (getSettings().getMode()) {
            case INLINE_ACTIVATION:
            case STANDALONE_ACTIVATION:
                return new StandaloneActivationFlow(getSettings(), activeItem);
            default:
                return new ActivationStepsBuilder(getSettings());
        }
    }

    public final void setupWizard() {
        ResultProvider provider = createStepFlow();
        // The tag is the provider's simple class name, for example ActivationStepsBuilder; the
        // provider is asked once, with an empty map.
        interpreter.setTag(provider.getClass().getSimpleName());
        interpreter.setRootProvider(provider.provide(new HashMap<>()));
        interpreter.addListener(stepListener);
    }


    public final void launchStepFlow(ResultProvider provider) {
        ActivationWizardFragment pager = new ActivationWizardFragment();
        pager.setTreeBuilder(provider);
        screenHost.pushScreen(pager);
    }

    public final void launchActivationStep(ActivationItem item) {
        launchStepFlow(createLicenseStepFlow(item));
    }

    /**
     * INNER_PAGE opens a single page; ACTIVATING_FORCED activates the item carried in the model,
     * such as the resync device; ACTIVATING_SELECTED activates activeItem. Other results do
     * nothing.
     */
    public void onStepChanged(ActivationViewModel model) {
        ActivationPageState result = model.getResult();
        if (result == ActivationPageState.INNER_PAGE) {
            launchPage(model);
        } else if (result == ActivationPageState.ACTIVATING_FORCED) {
            launchActivationStep((ActivationItem) model.getActivationParams());
        } else if (result == ActivationPageState.ACTIVATING_SELECTED) {
            launchActivationStep(activeItem);
        }
    }

    @Override
    public void onDestroy() {
        screenHost.destroy();
        super.onDestroy();
    }

    /**
     * Opens the model's page class with its page arguments and page set as a flow on a fresh
     * nested wizard screen.
     */
    public void launchPage(ActivationViewModel model) {
        ActivationWizardFragment pager = new ActivationWizardFragment();
        OpenPageStep action = Steps.openPage(model.getActivationClass(), 0);
        action.setPageInitialState(model.getPageArguments());
        Set pages = model.getPage();
        pager.setTreeBuilder(new PageStepFlow(action, pages));
        screenHost.pushScreen(pager);
    }


    @Override
    public PageContentFragment getFragment() {
        return this.fragment;
    }

    @Override
    public boolean accepts(IWizardEvent type) {
        return true;
    }

    @Override
    public void navigateBack() {
        if (this.stepContext != null) {
            this.stepContext.sendAction(WizardEvent.BACK);
        } else {
            super.navigateBack();
        }
    }

    /**
     * Non-static, so nested wizards can set activeItem and post into the root interpreter; their
     * pages render through the enclosing frame's presenter.
     */
    public class ActivationWizardFragment extends WizardFragment implements ScreenHost.Screen {
        @Override
        public void onAttached(PageFragment frag, ScreenHost holder) {
        }

        @Override
        public void onFlowChanged(IWizardEvent type) {
            WizardEvent status;

            // An item choice is stored as activeItem before its key is posted, so a later
            // ACTIVATING_SELECTED step sees it. Any other action must be a WizardEvent, or
            // the cast throws ClassCastException.
            if (type instanceof ActivateItem) {
                // Requires ActivateItem actions to be ParametrizedWizardEvent instances; the
                // wrapped event, not the action itself, is posted.
                ParametrizedWizardEvent next = (ParametrizedWizardEvent) type;
                activeItem = (ActivationItem) next.getParameter();
                status = next.getEvent();
            } else {
                status = (WizardEvent) type;
            }
            // Nested results drive the root flow, so routes such as ACTIVATION_SUCCEEDED
            // registered by ActivationStepsBuilder move it on.
            interpreter.postEvent(status);
        }

        @Override
        public WizardContainer createContainer() {
            return fragment.createPresenter();
        }
    }
}
