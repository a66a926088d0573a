package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class for depth-first traversal of directed graph. Subclasses
 * are notified through {@link #onVisit(WizardStep)} and {@link #onVisit(WizardEvent, WizardTransition)}
 * when some step/transition is processed; {@link #isCycleFound()} tells whether a cycle
 * was detected.
 */
public abstract class GraphAbstractTraversal {
	/**
	 * Steps on the current depth-first path ("gray"). contains() on this list is linear in path
	 * length.
	 */
	public List<WizardStep> m_processingQueue;
	/**
	 * Holds both gray and black steps, so no step is entered twice.
	 */
	public Set<WizardStep> m_visitedSteps;
	/**
	 * Each transition is processed at most once, even when several steps share it.
	 */
	public Set<WizardTransition> m_visitedTransitions;
	public final WizardTransition m_initialTransition;
	public boolean m_cycleFound;

	public GraphAbstractTraversal(WizardTransition initialTransition) {
		m_processingQueue = new ArrayList<WizardStep>();
		m_visitedSteps = new HashSet<WizardStep>();
		m_visitedTransitions = new HashSet<WizardTransition>();
		m_cycleFound = false;

		m_initialTransition = initialTransition;
	}

	/**
	 * Detect if cycle has been found during traversal.
	 * @return True if cycle in graph was detected during traversal.
	 */
	public boolean isCycleFound() {
		return m_cycleFound;
	}

	/**
	 * Starts traversing the graph.
	 */
	public void process() {
		// The initial transition is visited with a null entry event, so onVisit overrides must
		// accept null.
		visitTransition(null, m_initialTransition);
	}

	// "gray": step that is currently being traversed
	// "black": step that has been already traversed

	public void visitStep(WizardStep step) {
		// The gray check has to come before the visited check. Gray steps are also in
		// m_visitedSteps, so reversing the order would miss cycles.
		if (m_processingQueue.contains(step)) {
			// reaching a "gray" step means a cycle
			m_cycleFound = true;
		}
		if (!m_visitedSteps.contains(step)) {
			m_visitedSteps.add(step);
			m_processingQueue.add(step);

			// The base class never calls visitTransitions itself. Subclass onVisit must call it to
			// descend past this step.
			onVisit(step);

			// Removed after the subtree is done, which turns the step black.
			m_processingQueue.remove(step);
		}
	}

	public void visitTransition(WizardEvent entryEvent, WizardTransition sourceTransition) {
		if (m_visitedTransitions.contains(sourceTransition)) {
			return;
		} else {
			m_visitedTransitions.add(sourceTransition);
		}

		// Pre-order: the transition is reported before its target steps are visited.
		onVisit(entryEvent, sourceTransition);

		List<WizardStep> traverse = sourceTransition.traverse();
		for (WizardStep nextStep : traverse) {
			visitStep(nextStep);
		}
	}

	public void visitTransitions(WizardStep step) {
		// events are sorted so that the traversal order is deterministic
		ArrayList<WizardEvent> events = new ArrayList<WizardEvent>(step.getAllTransitionEvents());
		// Requires WizardEvent to be Comparable.
		Collections.sort(events);
		for (WizardEvent entryEvent : events) {
			visitTransition(entryEvent, step.getTransition(entryEvent));
		}
	}

	public abstract void onVisit(WizardStep step);

	/**
	 * No-op by default. Subclasses override it only if they care about transitions.
	 */
	public void onVisit(WizardEvent entryEvent, WizardTransition sourceTransition) {}
}
