package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class to create very simple wizards from OpenPageStep objects,
 * so we can easily traverse between them or easily link them to other simple pages.
 * <p>
 * This class assigns a Final transition for all events in m_wrappedEvents to the stored OpenPageStep
 */
public class PageWizardTreeWrapper implements IWizardTreeBuilder {
	public Set<WizardEvent> m_wrappedEvents;
	public OpenPageStep<?> m_step;

	public PageWizardTreeWrapper(OpenPageStep<?> step, Collection<WizardEvent> events) {
		m_wrappedEvents = new HashSet<WizardEvent>();
		// Null means the default set NEXT, BACK and SKIP. An empty collection wraps no events, so
		// the step gets no final transitions.
		if (events == null) {
			m_wrappedEvents.add(WizardEvent.NEXT);
			m_wrappedEvents.add(WizardEvent.BACK);
			m_wrappedEvents.add(WizardEvent.SKIP);
		} else {
			// Kept in a set, so duplicate events collapse.
			m_wrappedEvents.addAll(events);
		}

		m_step = step;
	}

	@Override
	public WizardTransition build(Map<IWizardExecutionContext.Key, Object> parameters) {
		// build mutates the stored step itself. Every build reassigns the same final transitions
		// on that one instance.
		for (WizardEvent event : m_wrappedEvents) {
			m_step.setTransition(event, Transitions.directFinal());
		}

		return Transitions.direct(m_step);
	}
}
