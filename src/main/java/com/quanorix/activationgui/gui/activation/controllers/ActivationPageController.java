/*
 * Abstract page controller that runs activation as a two-level wizard. A WizardInterpreter state
 * engine is built on attach from the inline or the general transition builder, and each
 * ActivationStateStep it enters attaches a nested WizardComponentController to the content
 * container. When a nested wizard finishes, its event, and for an ActivationWizardEvent its
 * selected type, is fed back into the state engine. When the state engine finishes, the page goes
 * back, advances the parent wizard or opens the main screen. Configuration is built once from
 * m_mode on first use, and mode and current type are saved and restored.
 */
package com.quanorix.activationgui.gui.activation.controllers;

import com.quanorix.activationgui.common.ActivationWizardEvent;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.activation.ActivationPageConfiguration;
import com.quanorix.activationgui.gui.activation.ActivationPageConfigurationFactory;
import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.ActivationPageState;
import com.quanorix.activationgui.gui.activation.ActivationStateStep;
import com.quanorix.activationgui.gui.activation.ActivationTransitionBuilder;
import com.quanorix.activationgui.gui.activation.ActivationTypeWizardBuilder;
import com.quanorix.activationgui.gui.activation.InlineActivationTransitionBuilder;
import com.quanorix.activationgui.gui.activation.fragments.ActivationPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardListener;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.PageWizardTreeWrapper;
import com.quanorix.commongui.gui.wizard.WizardController;
import com.quanorix.commongui.gui.wizard.WizardFragment;
import com.quanorix.commongui.gui.wizard.WizardInterpreter;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Set;

/**
 * <p>
 * {@link ActivationPageController} class is responsible for activation pages navigation flow. It contains wizard state engine with all possible activation
 * steps/pages.
 * </p>
 */
public abstract class ActivationPageController extends PageController implements IWizardSubPage {
	public static final WizardEvent EVENT_SELECT_TYPE = new WizardEvent("select_type", true, WizardEvent.NEXT);
	public static final WizardEvent EVENT_CUSTOMER_CARE = new WizardEvent("customer_care", true, WizardEvent.NEXT);
	public static final WizardEvent EVENT_WHY_PREMIUM = new WizardEvent("why_premium", true, WizardEvent.NEXT);
	public static final WizardEvent EVENT_REFRESH = new WizardEvent("refresh", false, WizardEvent.NEXT);
	/**
	 * The transition builders route on these outcomes: success moves to the next step, and failure
	 * goes to a final step unless the type retries.
	 */
	public static final WizardEvent EVENT_ACTIVATION_FAILED = new WizardEvent("activation_failed", false, WizardEvent.NEXT);
	public static final WizardEvent EVENT_ACTIVATION_SUCCEEDED = new WizardEvent("activation_succeeded", true, WizardEvent.NEXT);

	/**
	 * Key under which getOpenParams writes the page mode and onSaveState/onRestoreState persist
	 * it.
	 */
	public static final ControllerStateKey KEY_ACTIVATION_MODE = ControllerStateKey.ACTIVATION_MODE;

	/**
	 * Stores the current type's key string; on restore it is resolved back to a descriptor through
	 * ActivationsTypeConfigManager.
	 */
	public static final ControllerStateKey KEY_CURRENT_ACTIVATION_TYPE = ControllerStateKey.ACTIVATION_TYPE;

	/**
	 * Created in the constructor; it also creates the fragment for every nested wizard.
	 */
	public ActivationPageFragment m_fragment;

	/**
	 * Current activation page mode.
	 */
	public ActivationPageMode m_mode;

	/**
	 * Activation page configuration, built lazily.
	 */
	public ActivationPageConfiguration m_configuration;

	/**
	 * Controls wizard state flow - execute transitions between different activation wizard states, create state transitions strategy etc.
	 */
	public WizardInterpreter m_stateEngine;

	/**
	 * Reference to the parent wizard. Only set in case this activation page is part of wizard page tree.
	 */
	public IWizardController m_parentWizard;

	/**
	 * Currently selected activation type.
	 */
	public UiActivationTypeDescriptor m_currentActivationType;

	/**
	 * Controls activation page content.
	 */
	public ContainerController m_contentController;

	/**
	 * Listens to the activation engine.
	 */
	public IWizardListener m_stateEngineListener = new IWizardListener() {
		@Override
		public void onWizardEntered(WizardEvent entryEvent) {
			// Not used in activation wizard.
		}

		@Override
		public void onWizardStepEnter(WizardStep step) {
			// Only ActivationStateStep steps drive the page; other steps the engine enters are
			// ignored here.
			if (step instanceof ActivationStateStep) {
				onStateChange((ActivationStateStep) step);
			}
		}

		@Override
		public void onFinishWizard(IWizardEvent finishEvent) {
			// Only BACK and NEXT are handled as exits; any other finish event is logged and the
			// page does not navigate.
			if (finishEvent == WizardEvent.BACK) {
				navigateBack();
			} else if (finishEvent == WizardEvent.NEXT) {
				finishPage();
			} else {
				Logger.error(getClass(), "onFinishWizard: Unsupported exit event from activation");
			}
		}
	};

	/**
	 * <p>
	 * This listener is used to intercept navigation back.
	 * </p>
	 */
	public PageNavigation m_contentNavigation = new PageNavigation() {
		@Override
		public void navigateBack() {
			// Back presses inside the content go to the state engine as a BACK transition instead
			// of leaving the page, so the engine decides whether the page itself navigates back.
			m_stateEngine.performTransition(WizardEvent.BACK);
		}
	};


	/**
	 * Creates a new instance of {@link ActivationPageController}.
	 */
	public ActivationPageController() {
		m_fragment = new ActivationPageFragment();
		m_contentController = new ContainerController();
		// LICENSE remains the mode unless onRestoreState reads a saved one.
		m_mode = ActivationPageMode.LICENSE;
		m_stateEngine = new WizardInterpreter();
	}

	/**
	 * Parameters for page opening.
	 *
	 * @param activationMode Represents activation page mode.
	 * @return Controller open parameters.
	 */
	public static StateWriter<ControllerStateKey> getOpenParams(ActivationPageMode activationMode) {
		// Produces opening state holding only the activation mode, the same key onRestoreState
		// reads.
		StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
		stateWriter.writeEnum(KEY_ACTIVATION_MODE, activationMode);
		return stateWriter;
	}

	/**
	 * Creates configuration factory. Can be overridden by subclasses in order to create custom factory if necessary. The factory is used
	 * to lazily build activation page configuration.
	 *
	 * @return Configuration factory.
	 */
	public ActivationPageConfigurationFactory createConfigurationFactory() {
		// Uses m_mode as it is at the time getConfiguration first runs; later mode changes do not
		// reach the cached configuration.
		return new ActivationPageConfigurationFactory(m_mode);
	}

	/**
	 * Controls specific behavior when activation page is finished.
	 */
	public final void finishPage() {
		// Finishing goes to the main screen when configured; otherwise it advances the parent
		// wizard with NEXT, or navigates back when there is no parent.
		if (m_configuration.getNavigateToMainOnFinish()) {
			// Navigate to the "Main page" when page is finished
			CommandHelper.fireEvent(GuiEventCode.SHOW_MAIN_ACTIVITY);
		} else {
			if (m_parentWizard != null) {
				// Standard wizard page behavior - try navigate to the parent wizard next page.
				m_parentWizard.invokeWizardEvent(WizardEvent.NEXT);
			} else {
				// No parent wizard - navigate back.
				navigateBack();
			}
		}
	}

	public ActivationTypeWizardBuilder getActivationTypeWizard(UiActivationTypeDescriptor item) {
		// Creates a new builder with the current configuration on each call; subclasses can
		// override it to supply a different per-type wizard.
		return new ActivationTypeWizardBuilder(getConfiguration(), item);
	}

	/**
	 * Gets current activation page configuration.
	 *
	 * @return The configuration of the activation page.
	 */
	public final ActivationPageConfiguration getConfiguration() {
		// Built once and cached, so m_mode must be final before the first call.
		if (m_configuration == null) {
			// lazily build activation page configuration
			m_configuration = createConfigurationFactory().createConfiguration();
		}

		return m_configuration;
	}

	public ActivationPageMode getMode() {
		return m_mode;
	}

	public IWizardTreeBuilder getStateTransitionBuilder() {

		IWizardTreeBuilder stateTransitionBuilder;
		ActivationPageMode pageMode = getConfiguration().getPageMode();

		// INLINE_ACTIVATION and STANDALONE_ACTIVATION activate m_currentActivationType directly,
		// so it has to be set already, for example by restore; every other mode uses
		// ActivationTransitionBuilder.
		switch (pageMode) {
			case INLINE_ACTIVATION:
			case STANDALONE_ACTIVATION:
				stateTransitionBuilder = new InlineActivationTransitionBuilder(getConfiguration(), m_currentActivationType);
				break;
			default:
				stateTransitionBuilder = new ActivationTransitionBuilder(getConfiguration());
				break;
		}

		return stateTransitionBuilder;
	}

	/**
	 * Must run before m_stateEngine.start(); it sets the initial transition, then adds the
	 * listener, and tags the engine with the builder's class name for debugging.
	 */
	public final void initStateTransitions() {
		IWizardTreeBuilder stateTransitionBuilder = getStateTransitionBuilder();
		m_stateEngine.setDebugTag(stateTransitionBuilder.getClass().getSimpleName());
		m_stateEngine.setInitialTransition(stateTransitionBuilder.build(new HashMap<>()));
		m_stateEngine.addWizardListener(m_stateEngineListener);
	}

	public final void launchActivation(UiActivationTypeDescriptor item) {
		final ActivationTypeWizardBuilder treeBuilder = getActivationTypeWizard(item);
		launchActivation(treeBuilder);
	}

	@Override
	public void navigateBack() {
		// Inside a parent wizard, back becomes a BACK event for that wizard; otherwise the page's
		// own back navigation runs.
		if (m_parentWizard != null) {
			m_parentWizard.invokeWizardEvent(WizardEvent.BACK);
		} else {
			super.navigateBack();
		}
	}

	@Override
	public void onAction(int actionId) {
		// User actions, foreground changes and clicks are all forwarded to the content container.
		m_contentController.onAction(actionId);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		// The container's navigation, owner and view are wired before the engine starts, because
		// starting enters the first state, and onStateChange attaches content to this container.
		super.onAttachToFragment(fragment);
		m_contentController.setContainerNavigation(m_contentNavigation);
		m_contentController.setOwnerPage(this);
		m_fragment.bindContentView(m_contentController.getFragment());
		m_fragment.setOnFragmentClickListener(this);
		initStateTransitions();
		m_stateEngine.start();
	}

	@Override
	public void onDestroy() {
		m_contentController.destroy();
		super.onDestroy();
	}

	@Override
	public void onForeground() {
		m_contentController.onForeground();
	}

	@Override
	public void onFragmentClick(int viewId) {
		m_contentController.onFragmentClick(viewId);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		// Each key is read only if present, so a missing mode keeps the current one (LICENSE by
		// default) and a missing type leaves the field unchanged.
		if (state.containsKey(KEY_ACTIVATION_MODE)) {
			m_mode = state.readEnum(KEY_ACTIVATION_MODE, ActivationPageMode.class);
		}

		if (state.containsKey(KEY_CURRENT_ACTIVATION_TYPE)) {
			String typeKey = state.readString(KEY_CURRENT_ACTIVATION_TYPE);
			m_currentActivationType = ApplicationComponents.getServiceModule(ActivationsTypeConfigManager.class).findActivationDescriptor(typeKey);
			// An unknown saved key leaves m_currentActivationType null and is only logged.
			if (m_currentActivationType == null) {
				Logger.error(getClass(), "onRestoreState() - unknown activation type key: ", typeKey);
			}
		}
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		// The mode is always written, but the type only when one is set, so a null type is saved
		// as absent.
		state.writeEnum(KEY_ACTIVATION_MODE, m_mode);

		if (m_currentActivationType != null) {
			state.writeString(KEY_CURRENT_ACTIVATION_TYPE, m_currentActivationType.getKey());
		}
	}

	/**
	 * INNER_PAGE opens the step's page, ACTIVATING_FORCED activates the descriptor carried as step
	 * data, and ACTIVATING_SELECTED activates the type stored by the last nested wizard; any other
	 * state does nothing here.
	 */
	public void onStateChange(ActivationStateStep<?> step) {
		final ActivationPageState state = step.getState();
		if (state == ActivationPageState.INNER_PAGE) {
			openInnerPage((ActivationStateStep<? extends PageController>) step);
		} else if (state == ActivationPageState.ACTIVATING_FORCED) {
			launchActivation((UiActivationTypeDescriptor) step.getData());
		} else if (state == ActivationPageState.ACTIVATING_SELECTED) {
			launchActivation(m_currentActivationType);
		}
	}

	@Override
	public boolean onWizardEvent(IWizardEvent wizardEvent) {
		// Accepts every parent wizard event without acting on it.
		return true;
	}

	@Override
	public void onWizardPageInit(IWizardController parentWizard) {
		// Called only when the page sits in a parent wizard; otherwise m_parentWizard stays null
		// and finishing or going back falls back to the page's own navigation.
		m_parentWizard = parentWizard;
	}

	public void openInnerPage(ActivationStateStep<? extends PageController> step) {
		// Wraps the step's page class, its initial state and the events the step has transitions
		// for in a PageWizardTreeWrapper, and attaches the result as a new nested wizard.
		WizardComponentController wizardController = new WizardComponentController();
		final OpenPageStep<? extends PageController> openController = Steps.openPage(step.getPageController(), 0);
		openController.setPageInitialState(step.getPageState());
		final Set<WizardEvent> transitionEvents = step.getAllTransitionEvents();
		wizardController.setTreeBuilder(new PageWizardTreeWrapper(openController, transitionEvents));
		m_contentController.attachContent(wizardController);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	/**
	 * Each call attaches a new nested wizard to the container; the given tree builder, for example
	 * an ActivationTypeWizardBuilder, defines its steps.
	 */
	public final void launchActivation(IWizardTreeBuilder treeBuilder) {
		WizardComponentController wizardController = new WizardComponentController();
		wizardController.setTreeBuilder(treeBuilder);
		m_contentController.attachContent(wizardController);
	}

	/**
	 * {@link ContainerController.IContentController} proxy to activation {@link WizardController}.
	 */
	public class WizardComponentController extends WizardController implements ContainerController.IContentController {

		/**
		 * An ActivationWizardEvent carries a selected type, which is stored before its wrapped
		 * event drives the state engine, so an ACTIVATING_SELECTED state entered by that
		 * transition sees the new type. Any other finish event is cast to WizardEvent.
		 */
		@Override
		public void onFinishWizard(IWizardEvent finishEvent) {
			final WizardEvent event;
			if (finishEvent instanceof ActivationWizardEvent) {
				ActivationWizardEvent pEvent = (ActivationWizardEvent) finishEvent;
				m_currentActivationType = pEvent.getParameter();
				event = pEvent.getEvent();
			} else {
				event = (WizardEvent) finishEvent;
			}
			m_stateEngine.performTransition(event);
		}

		@Override
		public void onAttachToPage(PageFragment fragment, ContainerController containerController) { }

		@Override
		public WizardFragment createWizardFragment() {
			// Nested wizard fragments are created by the page's own fragment rather than by the
			// nested controller.
			return ActivationPageController.this.m_fragment.createWizardFragment();
		}
	}
}
