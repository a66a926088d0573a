/*
 * Holds the choices that shape one activation wizard: its mode, the page controller classes for
 * each stage, the activation descriptors run without user choice, and end-of-flow flags.
 * ActivationPageConfigurationFactory fills part of it per mode, and ActivationTransitionBuilder
 * reads it to decide which steps and transitions exist. Fields are public and mutable. The buy
 * premium and customer care fields have no setter and are assigned directly through the field.
 */
package com.quanorix.activationgui.gui.activation;

import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.CustomerCareFormPageControllerBase;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class ActivationPageConfiguration {
	/**
	 * The builder branches on this mode to pick success transitions and visibility conditions.
	 */
	public ActivationPageMode m_pageMode;

	/**
	 * The factory sets RegistrationAttributesEditPageController here for every mode.
	 */
	public Class<? extends PageController> m_registrationAttributesEditPageClass;

	public Class<? extends PageController> m_chooseLicensePageClass;

	/**
	 * When null, the builder adds no type selection, customer care, buy side page or
	 * activate-selected step. It also logs an error for every mode except STARTUP.
	 */
	public Class<? extends PageController> m_activationTypesClass;

	/**
	 * Page controller of the completion step; it is used only when m_showActivationFinishedPage is
	 * true.
	 */
	public Class<? extends PageController> m_activationFinishedControllerClass;

	/**
	 * The factory sets this false for STARTUP and EXPORT_LICENSE and true for every other mode.
	 */
	public boolean m_showActivationFinishedPage;

	/**
	 * Resync descriptor. When non-null, the builder adds the forced RESYNC_STEP, which the type
	 * selection page's refresh event jumps to.
	 */
	public UiActivationTypeDescriptor m_automaticActivation;

	/**
	 * The factory sets this true only for AFTER_EXPIRE.
	 */
	public boolean m_navigateToMainOnFinish;

	/**
	 * The factory fills this only in STARTUP. When non-null, the post-activation part starts with
	 * a trial step that is shown only while a trial is available.
	 */
	public UiActivationTypeDescriptor m_trialActivation;

	/**
	 * Used twice by the builder: as the first page in BUY mode, and as a side page reached from
	 * type selection through EVENT_WHY_PREMIUM.
	 */
	public Class<? extends PageController> m_buyPremiumControllerClass;

	/**
	 * When non-null, the type selection page gains a customer care side page reached through
	 * EVENT_CUSTOMER_CARE.
	 */
	public Class<? extends CustomerCareFormPageControllerBase> m_customerCarePageClass;

	/**
	 * Passed unchanged as the page state of the customer care step.
	 */
	public StateWriter<ControllerStateKey> m_customerCarePageParams;

	//region Setup
	public ActivationPageConfiguration(ActivationPageMode pageMode) {
		m_pageMode = pageMode;
	}

	//endregion
	public Class<? extends PageController> getActivationFinishedControllerClass() {
		return m_activationFinishedControllerClass;
	}

	public Class<? extends PageController> getActivationTypesClass() {
		return m_activationTypesClass;
	}

	public UiActivationTypeDescriptor getAutomaticActivation() {
		return m_automaticActivation;
	}

	public Class<? extends PageController> getBuyPremiumControllerClass() {
		return m_buyPremiumControllerClass;
	}

	public Class<? extends PageController> getChooseLicensePageClass() {
		return m_chooseLicensePageClass;
	}

	public Class<? extends CustomerCareFormPageControllerBase> getCustomerCarePageClass() {
		return m_customerCarePageClass;
	}

	public StateWriter<ControllerStateKey> getCustomerCarePageParams() {
		return m_customerCarePageParams;
	}

	public boolean getNavigateToMainOnFinish() {
		return m_navigateToMainOnFinish;
	}

	public ActivationPageMode getPageMode() {
		return m_pageMode;
	}

	public Class<? extends PageController> getRegistrationAttributesEditPageClass() {
		return m_registrationAttributesEditPageClass;
	}

	public boolean getShowActivationFinishedPage() {
		return m_showActivationFinishedPage;
	}

	public UiActivationTypeDescriptor getTrialActivation() {
		return m_trialActivation;
	}

	public void setActivationFinishedControllerClass(Class<? extends PageController> activationFinishedControllerClass) {
		m_activationFinishedControllerClass = activationFinishedControllerClass;
	}

	public void setActivationTypesClass(Class<? extends PageController> activationTypesClass) {
		m_activationTypesClass = activationTypesClass;
	}

	public void setAutomaticActivation(UiActivationTypeDescriptor automaticActivation) {
		m_automaticActivation = automaticActivation;
	}

	public void setChooseLicensePageClass(Class<? extends PageController> chooseLicensePageClass) {
		m_chooseLicensePageClass = chooseLicensePageClass;
	}

	public void setNavigateToMainOnFinish(boolean navigateToMainOnFinish) {
		m_navigateToMainOnFinish = navigateToMainOnFinish;
	}

	public void setRegistrationAttributesEditPageClass(Class<? extends PageController> registrationAttributesEditPageClass) {
		m_registrationAttributesEditPageClass = registrationAttributesEditPageClass;
	}

	public void setShowActivationFinishedPage(boolean showActivationFinishedPage) {
		m_showActivationFinishedPage = showActivationFinishedPage;
	}

	public void setTrialActivation(UiActivationTypeDescriptor trialActivation) {
		m_trialActivation = trialActivation;
	}
}
