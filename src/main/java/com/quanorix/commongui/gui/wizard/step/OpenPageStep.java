package com.quanorix.commongui.gui.wizard.step;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.WizardController;
import com.quanorix.commongui.gui.wizard.condition.Condition;
import com.quanorix.commongui.gui.wizard.header.WizardHeaderController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.logger.Logger;

/**
 * A wizard step which opens a {@link PageController} with defined controller and fragment state
 */
public class OpenPageStep<T extends PageController> extends WizardPageStep {

    /**
     * Bit flags combined with | into m_flags and tested with (flags & FLAG) != 0.
     * Steps.FLAGS_COMMON_PAGE sets both, giving 0b110 = 6.
     */
    public static int FLAG_WIZARD_PROGRESS = 0b10;
    @SuppressWarnings("SpellCheckingInspection")
    public static int FLAG_MAINTAIN_BOTTOM_BUTTONS_BAR = 0b100;

    public final Class<T> m_pageControllerClass;
    /**
     * Stays 0 (neither flag set) with the single-argument constructor.
     */
    public int m_flags;
    public Class<? extends WizardHeaderController> m_headerControllerClass;

    /**
     * Keys of the outer state blob that onSaveState writes and onEnter reads back. Each nested
     * blob sits under its own key.
     */
    public enum StoredStateKey {
        CONTROLLER_STATE,
        FRAGMENT_STATE
    }
    public StateWriter<ControllerStateKey> m_pageInitialState;
    public ActionButton m_alternateSkipButton = null;
    public ActionButton m_alternateNextButton = null;

    /**
     * Creates WizardStep that will open a page with a {@code pageControllerClass}
     */
    public OpenPageStep(Class<T> pageControllerClass) {
        // A null class is logged but still stored; getDebugTag and toString dereference it.
        if (pageControllerClass == null) {
            Logger.error(OpenPageStep.class, "Controller class cannot be null");
        }
        m_pageControllerClass = pageControllerClass;
        // Each opened page counts as 1 in the progress bar, while the base step defaults to 0.
        setProgressWeight(1);
    }

    /**
     * Creates {@link OpenPageStep} that will open a page with a {@code pageControllerClass} and the given flags.
     * @param pageControllerClass Class of controller to be created
     * @param flags Flags to show, hide wizard progress and bottom bar.
     */
    public OpenPageStep(Class<T> pageControllerClass, int flags) {
        if (pageControllerClass == null) {
            Logger.error(OpenPageStep.class, "Controller class cannot be null");
        }
        m_pageControllerClass = pageControllerClass;

        m_flags = flags;
        setProgressWeight(1);
    }

    /**
     * Gets the alternate next button.
     * @return The button or null if default should be used.
     */
    public ActionButton getAlternateNextButton() {
        return m_alternateNextButton;
    }

    /**
     * Gets the alternate skip button.
     * @return The button or null if default should be used.
     */
    public ActionButton getAlternateSkipButton() {
        return m_alternateSkipButton;
    }

    @Override
    public String getDebugTag() {
        return "OpenPage " + m_pageControllerClass.getSimpleName();
    }

    /**
     * Gets visibility flags of wizard progress bar and integrated bottom bar.
     * @return Visibility flags for wizard progress and bottom bar
     */
    public int getFlags() {
        return m_flags;
    }

    /**
     * Returns a {@link WizardHeaderController} class for controlling the wizard header.
     * @return Header controller class
     */
    public Class<? extends WizardHeaderController> getHeaderControllerClass() {
        return m_headerControllerClass;
    }

    /**
     * Gets the initial state of opened page
     * @return State of opened page
     */
    public StateWriter<ControllerStateKey> getPageInitialState() {
        return m_pageInitialState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEnter(IWizardExecutionContext context, IWizardEvent nextEvent, byte[] storedState) {
        // Requires a WizardController stored in the context under RUNTIME_PARAM_WIZARD_CONTROLLER.
        WizardController wizardController = getWizardController(context);

        StateReader<OpenPageStep.StoredStateKey> parsedState = null;
        StateReader<ControllerStateKey> controllerState = null;
        StateReader<FragmentStateKey> fragmentState = null;
        // On a fresh entry storedState is null, both readers stay null, and the page opens without
        // restored state. Either part can also be missing on its own, because onSaveState omits
        // parts with no bytes.
        if (storedState != null) {
            parsedState = new StateReader<>(storedState);
            byte[] savedControllerState = parsedState.readByteArray(StoredStateKey.CONTROLLER_STATE);
            if (savedControllerState != null) {
                controllerState = new StateReader<>(savedControllerState);
            }

            byte[] savedFragmentState = parsedState.readByteArray(StoredStateKey.FRAGMENT_STATE);
            if (savedFragmentState != null) {
                fragmentState = new StateReader<>(savedFragmentState);
            }
        }

        wizardController.openPage(m_pageControllerClass, this, context, controllerState, fragmentState);
    }

    /**
     * Passes a null event, since a resumed page has no triggering transition.
     */
    @Override
    public void onResume(IWizardExecutionContext context, byte[] storedState) {
        // same as onEnter because subpage is restored in same way
        onEnter(context, null, storedState);
    }

    /**
     * Nested layout: an outer StateWriter keyed by StoredStateKey holds the controller and
     * fragment byte arrays, and onEnter unpacks them in the same shape.
     */
    @Override
    public byte[] onSaveState(IWizardExecutionContext context) {
        StateWriter<ControllerStateKey> savedControllerState = new StateWriter<>();
        StateWriter<FragmentStateKey> savedFragmentState = new StateWriter<>();
        WizardController wizardController = getWizardController(context);
        wizardController.onSaveSubpageState(savedControllerState, savedFragmentState);

        StateWriter<StoredStateKey> stepState = new StateWriter<>();

        byte[] controllerState = savedControllerState.getBytes();
        byte[] fragmentState = savedFragmentState.getBytes();

        // Parts with no bytes are skipped, so onEnter reads null for that key and passes a null
        // reader to openPage.
        if (controllerState != null) {
            stepState.writeByteArray(StoredStateKey.CONTROLLER_STATE, controllerState);
        }

        if (fragmentState != null) {
            stepState.writeByteArray(StoredStateKey.FRAGMENT_STATE, fragmentState);
        }
        return stepState.getBytes();
    }

    /**
     * Sets an alternative next button to be displayed if alternative button graphic is needed. By default a button defined in a wizard is used.
     * @param nextButton button resource
     * @return chainable
     */
    public OpenPageStep<T> setAlternateNextButton(ActionButton nextButton) {
        m_alternateNextButton = nextButton;
        return this;
    }

    /**
     * @see {@link #setAlternateNextButton(ActionButton)}
     */
    public OpenPageStep<T> setAlternateNextStringId(int stringResource) {
        m_alternateNextButton = ActionButtonFactory.createButton(0, stringResource);
        return this;
    }

    /**
     * Sets an alternate skip button to be displayed if an alternative button graphic is needed. By default a button defined in a wizard is used.
     * @param skipButton button resource
     * @return chainable
     */
    public OpenPageStep<T> setAlternateSkipStringId(int skipButton) {
        m_alternateSkipButton = ActionButtonFactory.createButton(0, skipButton);
        return this;
    }


    /**
     * @see {@link #setEnabledCondition(Condition)}
     */
    public OpenPageStep<T> setEnabledConditionStep(Condition enabledCondition) {
        super.setEnabledCondition(enabledCondition);
        return this;
    }

    /**
     * Sets a state that will be used as the initial state when opening a page
     * @param pageInitialState state used as the initial state when opening a page
     * @return chainable
     */
    public OpenPageStep<T> setPageInitialState(StateWriter<ControllerStateKey> pageInitialState) {
        m_pageInitialState = pageInitialState;
        return this;
    }


    /**
     * @see {@link #setVisibleConditionStep(Condition)}
     */
    @Override
    public WizardStep setVisibleCondition(Condition visibleCondition) {
        // Routes through setVisibleConditionStep, which calls super.setVisibleCondition. Calling
        // the overridden method from there instead would recurse.
        setVisibleConditionStep(visibleCondition);
        return this;
    }

    /**
     * toString of object
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(OpenPageStep.class.getSimpleName());

        b.append("[").append(m_pageControllerClass.getName()).append("]");
        b.append("\n");

        return b.toString();
    }

    /**
     * @see {@link #setVisibleCondition(Condition)}
     */
    public OpenPageStep<T> setVisibleConditionStep(Condition visibleCondition) {
        // Must stay super.setVisibleCondition, because setVisibleCondition is overridden to call
        // this method.
        super.setVisibleCondition(visibleCondition);
        return this;
    }
}
