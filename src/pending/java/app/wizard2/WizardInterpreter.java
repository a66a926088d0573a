/*
 * Runs a wizard step graph as a stack of GraphResolver nodes with a single pending-event slot.
 * postEvent stores an event, and unless a dispatch is already running, drainPending feeds it to
 * the current node. An accepted edge lets handleResult either push a child node for an
 * InnerWizardStep, or pop the node for a FinalStep and repost the result to its parent.
 * rootProvider, stateValues and startState must be set before start or readFrom, because the root
 * node is built from them.
 */
package app.wizard2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.flow.StateSource;
import com.quanorix.logger.Logger;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.step.InnerWizardStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.step.FinalStep;
import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

/**
 * Interpreter wizardu. Drzi zasobnik uzlov a spracuva cakajucu udalost; krok
 * bud vnori dalsi uzol, alebo aktualny uzol ukonci s vysledkom.
 */
public class WizardInterpreter implements Persistable, StepNavigator {

	public List<StepListener> listeners = new ArrayList<>();
	public StateSource rootProvider;
	public WizardEvent startState = WizardEvent.NEXT;
	public Map stateValues = new HashMap();
	public List<GraphResolver> nodeStack = new ArrayList<GraphResolver>();
	public GraphResolver currentNode;
	/**
	 * True while events are being handled; during that time postEvent only stores the event for
	 * the running loop.
	 */
	public boolean dispatching = false;
	/**
	 * Holds one event at a time; posting another before this one is handled replaces it after
	 * logging a warning.
	 */
	public IWizardEvent pendingEvent;
	public String tag = this.toString();

	public WizardInterpreter() {
	}

	public final void enterNode(GraphResolver node, List listeners) {

		this.nodeStack.add(node);
		// The label is the tag plus the depth; for example, tag Setup with a second node gives
		// Setup:2.
		node.setLabel(tag + ":" + Integer.toString(this.nodeStack.size()));
		this.currentNode = node;
		this.notifyStateChanged(node.getRoot(), listeners);
		// A node whose run returns true completes at once, and its root event is handled
		// immediately.
		if (node.run()) {
			this.handleResult(node.getRoot());
		}
	}

	@Override
	public void setFlow(IWizardEvent flow) {
		this.postEvent(flow);
	}

	@Override
	public IWizardEvent getFlow() {
		return this.getCurrentNode().getEdge();
	}

	@Override
	public ValueStore getStore() {
		return this.getCurrentNode();
	}

	@Override
	public void writeTo(Writer2 down) {
		// The size goes under key 0 and the nodes under keys 1 to n, matching readFrom.
		down.writeInt(0, this.nodeStack.size());
		for(int i = 0; i < this.nodeStack.size(); i++)
			down.writeObject(i+1, this.nodeStack.get(i));
	}

	@Override
	public void reset() {
		this.postEvent(this.getCurrentNode().getEdge().getNext());
	}

	@Override
	public void readFrom(Reader2 from) {
		GraphResolver parent;
		int size = from.readInt(0);

		for(int i = 0; i < size; i++)
		{
			// On an empty stack, the first record becomes the root, built from the interpreter's
			// own values, start event and provider. Each later record becomes a child built from
			// the previous node's InnerWizardStep, which is available only after readObjectInto
			// has filled that node. No labels are set and no listeners are notified.
			if(this.nodeStack.size() > 0)
			{
				parent = this.nodeStack.get(this.nodeStack.size() - 1);
				InnerWizardStep node = (InnerWizardStep)parent.getNode();
				parent = new GraphResolver(parent, node.getState(), node.getNext());
			} else
				parent = new GraphResolver(this, this.stateValues, this.startState, this.rootProvider);

			from.readObjectInto(i+1, parent);
			this.nodeStack.add(parent);
			this.currentNode = parent;
		}
	}

	/**
	 * Registruje listener pre notifikaciu o vykonanych akciach
	 *
	 * @param listener Listener.
	 */
	public void addListener(StepListener listener) {
		listeners.add(listener);
	}

	public final void popNode(IWizardEvent command) {
		GraphResolver node = nodeStack.remove(nodeStack.size() - 1);
		InnerWizardStep step;
		// When a parent remains, it becomes current, its step's items hear the command and the
		// command is reposted to it. When none remains, the wizard is finished and the top-level
		// listeners hear the command.
		if (this.nodeStack.size() > 0) {
			node = this.nodeStack.get(this.nodeStack.size() - 1);
			this.currentNode = node;
			GraphResolver current = this.getCurrentNode();
			step = (InnerWizardStep)current.getNode();
			this.notifyCommand(command, step.getItems());
			this.postEvent(command);
		} else {
			this.currentNode = null;
			this.notifyCommand(command, this.listeners);
		}
	}

	public void notifyResult(WizardStep step) {
		if (this.listeners != null) {
			for(StepListener listener : listeners) {
				listener.onStepChanged(step);
			}
		}

	}

	public final void notifyStateChanged(WizardEvent navigation, List<StepListener> listeners) {

		if (listeners != null) {
			for(StepListener listener : listeners) {
				listener.onRouteChanged(navigation);
			}
		}
	}

	public final void notifyCommand(IWizardEvent command, List<StepListener> listeners) {

		if (listeners != null) {
			for(StepListener listener : listeners) {
				listener.onFlowChanged(command);
			}
		}
	}

	public GraphResolver getCurrentNode() {
		return this.currentNode;
	}

	public int getStepIndex() {
		return this.getCurrentNode().getSpan();
	}

	public int getStepValue() {
		return this.getCurrentNode().getCursor();
	}

	public final void advanceNode() {
		GraphResolver node = this.getCurrentNode();
		InnerWizardStep step = (InnerWizardStep)node.getNode();
		node = new GraphResolver(node, step.getState(), step.getNext());
		this.enterNode(node, step.getItems());
	}

	public final void handleResult(IWizardEvent command) {
		GraphResolver current = this.getCurrentNode();
		WizardStep step = (WizardStep)current.getNode();
		IWizardEvent navigation;
		if (step instanceof FinalStep) {
			navigation = ((FinalStep)step).getReturnEvent();
			// A FinalStep without its own return event passes on the event that completed it.
			if (navigation == null)
				navigation = command;

			this.popNode(navigation);
		}
		else if (step instanceof InnerWizardStep){
			this.advanceNode();
		}
	}

	public void start() {
		// Does nothing once nodes exist, for example after readFrom.
		if (this.nodeStack.size() == 0) {
			// Entry of the root runs with dispatching set, so events posted during entry are
			// queued and drained afterwards.
			this.dispatching = true;
			GraphResolver node = new GraphResolver(this, stateValues, startState, rootProvider);
			this.enterNode(node, this.listeners);
			this.dispatching = false;
			if (this.pendingEvent != null) {
				drainPending();
			}
		}
	}

	/**
	 * Spracuva cakajucu udalost, kym pocas spracovania pribudaju dalsie.
	 */
	public final void drainPending() {
		this.dispatching = true;
		do {
			IWizardEvent event = this.pendingEvent;
			this.pendingEvent = null;
			// The event is dropped when there is no current node or the node rejects the edge.
			// Handling may post again, which keeps the loop running.
			if (this.getCurrentNode() != null && getCurrentNode().tryEdge(event)) {
				handleResult(event);
			}
		} while(this.pendingEvent != null);
		this.dispatching = false;
	}

	public void postEvent(IWizardEvent event) {
		if (this.pendingEvent != null) {
			Logger.warning(this.getClass(), "e5a535d77915d455b7ba78df6965eb32ad6a8828883462bef3a4061c69e98dcd");
		}
		this.pendingEvent = event;
		if (!this.dispatching) {
			drainPending();
		}
	}

	public void refreshCurrent() {
		this.getCurrentNode().flush();
	}

	public static class RootStateSource implements StateSource {

		public WizardStep state;

		public RootStateSource(WizardStep state) {
			this.state = state;
		}

		@Override
		public List keys() {
			return Collections.EMPTY_LIST;
		}

		@Override
		public WizardStep resolve(ValueStore store) {
			// Falls back to a final step when no node is linked, which ends the inner flow.
			WizardStep next = ((GraphResolver)store).getLinkedNode(this.state);
			if (next == null) {
				next = Steps.finalStep();
			}

			return next;
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void putValue(ValueStore.ValueKey key, Object object) {
		this.stateValues.put(key, object);
	}

	public void setRootProvider(StateSource setup) {
		this.rootProvider = setup;
	}

	public void begin() {
		this.start();
	}
}
