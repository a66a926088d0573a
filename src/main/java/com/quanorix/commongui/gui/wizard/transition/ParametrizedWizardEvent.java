/*
 * Pairs a WizardEvent with a payload and a name that can differ from the event's. The wrapper
 * reports that name as its own, while the redirect target and both flags are read from the wrapped
 * event on each call.
 */
package com.quanorix.commongui.gui.wizard.transition;

import androidx.annotation.NonNull;

public class ParametrizedWizardEvent<T> implements IWizardEvent {
    public final WizardEvent m_event;

    public String m_name;

    public final T m_parameter;

    public ParametrizedWizardEvent(@NonNull WizardEvent event, T parameter) {
        // The name defaults to the wrapped event's name, so the wrapper reports the same name as
        // the event it carries.
        this(event, event.getName(), parameter);
    }

    public ParametrizedWizardEvent(@NonNull WizardEvent event, String name, T parameter) {
        m_event = event;
        m_parameter = parameter;
        m_name = name;
    }

    public WizardEvent getEvent() {
        return m_event;
    }

    @Override
    public String getName() {
        return m_name;
    }

    public T getParameter() {
        return m_parameter;
    }

    @Override
    public WizardEvent getRedirectToEvent() {
        return m_event.getRedirectToEvent();
    }

    @Override
    public boolean getSaveStepState() {
        return m_event.getSaveStepState();
    }

    @Override
    public boolean getStoreTargetInHistory() {
        return m_event.getStoreTargetInHistory();
    }

}
