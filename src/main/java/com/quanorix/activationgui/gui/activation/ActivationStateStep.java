/*
 * A wizard step that either shows a page controller or stands for an activation run. Page steps
 * start in INNER_PAGE and may carry saved page state. Activation steps are in ACTIVATING_SELECTED
 * or ACTIVATING_FORCED and may carry a payload, such as the descriptor to activate. The step name
 * doubles as the debug tag, and the static strings are the names ActivationTransitionBuilder gives
 * its steps.
 */
package com.quanorix.activationgui.gui.activation;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

public class ActivationStateStep<T> extends WizardStep {
	public static String COMPLETE = "complete";
	public static String ACTIVATE_TRIAL = "activate trial";
	public static String ACTIVATE_AUTOMATIC = "activate automatic";
	public static String ACTIVATE_SELECTED = "select type -> activate";
	public static String ACTIVATE_INLINE = "activate inline";
	public static String SELECT_ACTIVATION_TYPE = "select activation type";
	public static String BUY = "buy";
	public static String CUSTOMER_CARE = "customer care";
	public ActivationPageState m_state;
	public Class<? extends PageController> m_pageController;
	public final String m_name;
	public T m_data;
	public StateWriter<ControllerStateKey> m_pageState;

	public ActivationStateStep(String stepName , Class<? extends  PageController> pageController) {
		// Same as the three-argument form with no saved page state.
		this(stepName , pageController, null);
	}

	public ActivationStateStep(String stepName , Class<? extends  PageController> pageController,
			StateWriter<ControllerStateKey> pageState) {
		m_name = stepName;
		// Every page-controller step starts in INNER_PAGE.
		this.m_state = ActivationPageState.INNER_PAGE;
		m_pageController = pageController;
		m_pageState = pageState;
	}

	/**
	 * Activation steps get no page controller or page state, so getPageController and getPageState
	 * return null for them.
	 */
	public ActivationStateStep(ActivationPageState state, String stepName) {
		m_state = state;
		m_name = stepName;
	}

	/**
	 * The builder passes the trial or resync UiActivationTypeDescriptor as the payload.
	 */
	public ActivationStateStep(ActivationPageState state , String stepName, T payload) {
		m_state = state;
		m_name = stepName;
		m_data = payload;
	}

	/**
	 * Null for steps created without a payload.
	 */
	public T getData() {
		return m_data;
	}

	@Override
	public String getDebugTag() {
		return m_name;
	}

	public Class<? extends PageController> getPageController() {
		return m_pageController;
	}

	public StateWriter<ControllerStateKey> getPageState() {
		return m_pageState;
	}

	public ActivationPageState getState() {
		return m_state;
	}
}
