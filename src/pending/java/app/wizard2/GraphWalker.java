/*
 * Walks depth-first from a root Result. visitNode expands each Result once, reports it through
 * onNodeVisited, then calls visitStep on each of its steps. visitStep runs the abstract
 * processStep at most once per step and keeps the current chain of steps in path to detect cycles.
 * A subclass descends further by calling visitSorted from processStep, which feeds each route's
 * Result back into visitNode.
 */
package app.wizard2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.routes.Result;
import com.quanorix.commongui.gui.wizard.step.WizardStep;

public abstract class GraphWalker {

	public List path = new ArrayList();
	public final Result root;
	public Set visited;
	public Set expanded;
	public boolean cycleDetected;

	public GraphWalker(Result result) {
		this.visited = new HashSet();
		this.expanded = new HashSet();
		this.cycleDetected = false;
		this.root = result;
	}

	public abstract void processStep(WizardStep step);

	public boolean hasCycle() {
		return this.cycleDetected;
	}

	public void onNodeVisited(WizardEvent route, Result result) {
	}

	public void walk() {
		visitNode((WizardEvent) null, this.root);
	}

	/**
	 * Marking a step visited before processStep means a step reached again, by another branch or
	 * by a cycle, is not processed a second time. Each step leaves path after processStep returns,
	 * so path only ever holds steps whose processing is still running.
	 */
	public void visitStep(WizardStep step) {
		// A step that is already on the current path closes a cycle.
		if (this.path.contains(step)) {
			this.cycleDetected = true;
		}

		if (!this.visited.contains(step)) {
			this.visited.add(step);
			this.path.add(step);
			processStep(step);
			this.path.remove(step);
		}
	}

	public void visitNode(WizardEvent route, Result result) {
		if (!this.expanded.contains(result)) {
			this.expanded.add(result);
			onNodeVisited(route, result);

			List<WizardStep> steps = result.getSteps();
			for (WizardStep step : steps) {
				visitStep(step);
			}
		}
	}

	/**
	 * Sorting the route keys makes the descent order independent of the key set's iteration order.
	 * The keys must be mutually comparable, or Collections.sort throws.
	 */
	public void visitSorted(WizardStep step) {
		List keys = new ArrayList(step.keys());
		Collections.sort(keys);

		for (Object obj : keys) {
			WizardEvent route = (WizardEvent) obj;
			Result result = step.getResult(route);
			visitNode(route, result);
		}
	}
}
