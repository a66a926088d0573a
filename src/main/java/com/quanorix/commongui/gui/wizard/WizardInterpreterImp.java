package com.quanorix.commongui.gui.wizard;

import android.annotation.SuppressLint;

import com.quanorix.commoncore.common.serialization.BinaryReader;
import com.quanorix.commoncore.common.serialization.BinaryWriter;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commongui.gui.wizard.step.FinalStep;
import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the <code>WizardInterpreter</code> object.
 */
public class WizardInterpreterImp implements IWizardExecutionContext, ISerializable {
	/**
	 * Start point for both graph traversals and for performInitialTransition(); sub-wizards get
	 * their own pair here.
	 */
	public final WizardEvent m_initialEvent;
	public final WizardTransition m_initialTransition;

	/**
	 * Currently processed step.
	 */
	public WizardStep m_currentStep = null;

	/**
	 * During the initialization, optional wizard step may store temporary data
	 */
	public byte[] m_currentStepTemporaryData = null;

	/**
	 * Event that has caused the transition to the current step.
	 */
	public IWizardEvent m_entryEvent;

	/** Cache: total progress weight */
	public int m_maxProgressWeight = -1;

	/**
	 * All steps in the wizard.
	 */
	public List<WizardStep> m_allSteps;
	
	/**
	 * Cache of all events in the wizard
	 */
	public Map<String, WizardEvent> m_allEvents;

	/** Cache of step related data */
	public Map<WizardStep, WizardStepCache> m_stepsCache = new HashMap<>();

	/** Previous executor for sub-wizards */
	public WizardInterpreterImp m_previousImp = null;

	/**
	 * Shared across sub-wizards: the second constructor copies the parent's m_parent, so all
	 * step-enter events reach the same wizard.
	 */
	public WizardInterpreter m_parent = null;

	/**
	 * Keyed by Key.getName(), not by Key, so two keys with the same name share one value. Only the
	 * root executor fills this map.
	 */
	public final Map<String, Object> m_runtimeValues = new HashMap<>();
	/**
	 * Holds only this executor's own entries plus values that getParameter() cached from previous
	 * executors.
	 */
	public final Map<Key, Object> m_parameters = new HashMap<>();
	public String m_debugTag;

	/**
	 * Creates interpreter using desired parent and parameters
	 * @param parent
	 * @param parameters
	 * @param entryEvent
	 * @param entryTransition
	 */
	public WizardInterpreterImp(WizardInterpreter parent, Map<Key, Object> parameters,
			WizardEvent entryEvent, WizardTransition entryTransition) {
		m_initialEvent = entryEvent;
		m_initialTransition = entryTransition;
		// Entries are copied, so later changes to the caller's map are not seen here.
		m_parameters.putAll(parameters);
		m_parent = parent;
	}

	/**
	 * Creates an interpreter with a link to the parent (e.g. for sub-wizards).
	 * @param parent
	 * @param entryEvent
	 * @param entryTransition
	 */
	public WizardInterpreterImp(WizardInterpreterImp parent,
			WizardEvent entryEvent, WizardTransition entryTransition)
	{
		// A sub-wizard starts with no parameters; getParameter() resolves them through this link.
		m_previousImp = parent;
		m_initialEvent = entryEvent;
		m_initialTransition = entryTransition;
		m_parent = parent.m_parent;
	}


	/**
	 * Cache of all interesting information related to a wizard step.
	 */
	public class WizardStepCache implements ISerializable {
		/**
		 * Handled step
		 */
		public final WizardStep m_step;

		/**
		 * <code>true</code> - cached <code>WizardStep.isEnabled()</code> value
		 */
		public Boolean m_isEnabled;

		/**
		 * Pointer to the step for return ("back" transition).
		 */
		public WizardStep m_returnStep;

		/**
		 * Weight of the rest of the wizard (when this step is completed).
		 */
		public Integer m_remainingProgress;

		/**
		 * <code>WizardStep.onSaveState()</code> output of the step.
		 */
		public byte[] m_storedData;

		/**
		 * Creates cache for a passed step.
		 */
		public WizardStepCache(WizardStep step) {
			super();
			m_step = step;
		}

		/**
		 * @return <code>WizardStep.isEnabled()</code> value at the wizard startup.
		 */
		public boolean isEnabled() {
			// Evaluated once and then fixed; only read() can reset it, so later changes in the
			// step are not picked up.
			if (m_isEnabled == null) {
				m_isEnabled = m_step.isEnabled(WizardInterpreterImp.this);
			}
			return m_isEnabled;
		}

		/**
		 * Sets remaining progress for the step.
		 * @param remainingProgress
		 */
		public void setRemainingProgress(Integer remainingProgress) {
			m_remainingProgress = remainingProgress;
		}

		/**
		 * @return Remaining progress for the step (may be <code>null</code>).
		 */
		public Integer getRemainingProgress() {
			return m_remainingProgress;
		}

		/**
		 * Sets a return step for the step.
		 * @param step
		 */
		public void setReturnStep(WizardStep step) {
			m_returnStep = step;
		}

		/**
		 * @return Return step for the step (may be <code>null</code>).
		 */
		public WizardStep getReturnStep() {
			return m_returnStep;
		}

		/**
		 * Store temporary data for the step.
		 * @param data
		 */
		public void setStoredData(byte[] data) {
			m_storedData = data;
		}

		/**
		 * @return Null (if not set) or the content of {@link WizardStep#onSaveState(IWizardExecutionContext)}.
		 */
		public byte[] getStoredData() {
			return m_storedData;
		}

		/*
		 * (non-Javadoc)
		 * @see com.quanorix.commoncore.common.serialization.ISerializable#write(com.quanorix.commoncore.common.serialization.IWriter)
		 */
		@Override
		public void write(IWriter writer) {
			// Only set fields are written, so read() can tell an unset field from a stored one.
			if (m_isEnabled != null) {
				writer.writeBoolean(112, m_isEnabled);
			}
			if (m_returnStep != null) {
				// The return step is stored as its index in m_allSteps, so the step order on read
				// must match the order on write.
				writer.writeInt(113, m_allSteps.indexOf(m_returnStep));
			}
			if (m_remainingProgress != null) {
				writer.writeInt(111, m_remainingProgress);
			}
			if (m_storedData != null) {
				writer.writeByteArray(114, m_storedData);
			}
		}

		/*
		 * (non-Javadoc)
		 * @see com.quanorix.commoncore.common.serialization.ISerializable#read(com.quanorix.commoncore.common.serialization.IReader)
		 */
		@Override
		public void read(IReader reader) {
			// Each field is cleared first, so an id missing from the stream drops any stale value.
			m_isEnabled = null;
			if (reader.containsId(112)) {
				m_isEnabled = reader.readBoolean(112);
			}

			m_returnStep = null;
			if (reader.containsId(113)) {
				int returnIndex = reader.readInt(113);
				// Resolves against m_allSteps, which must be built (generateStepIds) before this
				// runs.
				m_returnStep = m_allSteps.get(returnIndex);
			}

			m_remainingProgress = null;
			if (reader.containsId(111)) {
				m_remainingProgress = reader.readInt(111);
			}

			m_storedData = null;
			if (reader.containsId(114)) {
				m_storedData = reader.readByteArray(114);
			}
		}
	}

	/**
	 * Generates unique numeric IDs for all steps in the wizard.
	 */
	public final void generateStepIds() {
		// Runs once; later calls keep the same list, so step indexes stay stable for
		// serialization.
		if (m_allSteps == null) {
			AssignStepIds graphTraversal = new AssignStepIds();
			graphTraversal.process();

			// A step's position in this list is its id.
			m_allSteps = new ArrayList<WizardStep>(graphTraversal.m_stepIdMapping);
			m_allEvents = new HashMap<String, WizardEvent>(graphTraversal.m_eventMap);
		}
	}

	/**
	 * Performs transitions until it finds a visible step and returns it.
	 * @param currentEvent - Event to be processed.
	 * @param currentTransition - Transition that shall be performed (stores the target step).
	 * @return Some step, if found a step.
	 */
	public final FindNextVisibleStepResult findNextVisibleStep(IWizardEvent currentEvent, WizardTransition currentTransition) {
		// Follows redirect events until a visible step is found. It stops with null when the
		// target is null or no redirect event or transition exists.
		WizardStep step;
		boolean isVisible;
		do {
			step = currentTransition.getNextStep(this);
			// A disabled step counts as invisible, and isVisible() is not asked for it.
			isVisible = ((step != null) && (isStepEnabled(step) && step.isVisible(this))) ? true : false;

			// redirect to something, if invisible
			if (step != null && !isVisible) {
				IWizardEvent event = currentEvent.getRedirectToEvent();
				currentEvent = event;
				currentTransition = (event != null)? step.getTransition(event) : null;
			}
		} while ((step != null) && !isVisible && (currentEvent != null) && (currentTransition != null));

		// The returned event is the last redirect followed, not necessarily the event passed in.
		return isVisible
				? new FindNextVisibleStepResult(step, currentEvent)
				: null;
	}

	/**
	 * Cache of weights.
	 */
	public class AssignProgressWeights extends GraphAbstractTraversal {
		/** Cahce: weights */
		public Map<WizardStep, Integer> m_progressWeights = new HashMap<WizardStep, Integer>();

		/** Cahce: weight of the entire wizard */
		public int m_MaxWeight;

		public AssignProgressWeights() {
			super(WizardInterpreterImp.this.m_initialTransition);
		}

		/**
		 * Computes maximal distance from the termination step.
		 */
		@Override
		public void onVisit(WizardStep step) {
			// Compute maximal weight to the termination step
			// -----------------------------------------------------------------------------------

			// collectall forward steps
			//
			List<WizardStep> nextSteps = new ArrayList<WizardStep>();

			// Only forward events add to the weight, so back transitions do not extend the path.
			for (WizardEvent event : step.getAllTransitionEvents()) {
				if (event.isForwardEvent()) {
					WizardTransition transition = step.getTransition(event);

					visitTransition(event, transition);

					nextSteps.addAll(transition.traverse());
				}
			}

			// compute next weight
			//
			int nextWeight = 0;
			for (WizardStep nextStep : nextSteps) {
				// Successors that have no weight yet count as 0.
				if (m_progressWeights.containsKey(nextStep)) {
					nextWeight = Math.max(nextWeight, m_progressWeights.get(nextStep));
				}
			}
			// add weight of self
			if (isStepEnabled(step)) {
				nextWeight += step.getProgressWeight();
			}

			m_progressWeights.put(step, nextWeight);
			// Largest remaining weight seen, i.e. the heaviest forward path.
			m_MaxWeight = Math.max(m_MaxWeight, nextWeight);
		}
	}

	/**
	 * Computes progress weight related information.
	 */
	public final void computeProgressIndicators() {
		AssignProgressWeights graphTraversal = new AssignProgressWeights();
		graphTraversal.process();

		// With a cycle nothing is stored: remaining progress stays null and m_maxProgressWeight
		// keeps its old value (-1 at first).
		if (!graphTraversal.isCycleFound()) {
			for (WizardStep step : graphTraversal.m_progressWeights.keySet()) {
				getStepCache(step).setRemainingProgress(graphTraversal.m_progressWeights.get(step));
			}
			m_maxProgressWeight = graphTraversal.m_MaxWeight;
		}
	}

	/**
	 * Assigns IDs to all steps and collects all events of the wizard.
	 */
	public class AssignStepIds extends GraphAbstractTraversal {
		/** Mapper step-to-id */
		@SuppressLint("UseSparseArrays")
		public List<WizardStep> m_stepIdMapping = new ArrayList<WizardStep>();
		
		/** Cache of all events in the wizard */
		public Map<String, WizardEvent> m_eventMap = new HashMap<String, WizardEvent>();

		public AssignStepIds() {
			super(WizardInterpreterImp.this.m_initialTransition);
		}

		/**
		 * @param step
		 */
		@Override
		public void onVisit(WizardStep step) {
			m_stepIdMapping.add(step);

			visitTransitions(step);
		}

		/*
		 * (non-Javadoc)
		 * @see com.quanorix.commongui.gui.wizard.GraphAbstractTraversal#onVisit
		 * (com.quanorix.commongui.gui.wizard.transition.WizardEvent,
		 * com.quanorix.commongui.gui.wizard.transition.WizardTransition)
		 */
		@Override
		public void onVisit(WizardEvent event, WizardTransition transition) {
			// Transitions without an event are skipped.
			if (event != null)
			{
				// The first event with a name wins; a different instance with the same name is
				// only logged, and name lookups in read() return the first one.
				if (!m_eventMap.containsKey(event.getName()))
				{
					m_eventMap.put(event.getName(), event);
				}
				else if (m_eventMap.get(event.getName()) != event)
				{
					Logger.error(AssignStepIds.class, "The event name has to be unique in the wizard");
				}
			}
		}
	}

	/**
	 * Sends an <code>onEnter</code> event to the parent.
	 */
	public final void fireOnStepEnter() {
		// Entering a FinalStep is not reported to the wizard.
		if (!(m_currentStep instanceof FinalStep)) {
			m_parent.fireOnStepEnter(m_currentStep);
		}
	}

	/**
	 * @param step
	 * @return Cached data over the step.
	 */
	public final WizardStepCache getStepCache(WizardStep step) {
		WizardStepCache wrapper = m_stepsCache.get(step);
		if (wrapper == null) {
			wrapper = new WizardStepCache(step);
			m_stepsCache.put(step, wrapper);
		}
		return wrapper;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getParameter(Key key) {
		Object value = m_parameters.get(key);
		// Walks the chain of previous executors. A value found there is cached here, so later
		// changes in an earlier executor are not seen. Null results are never cached.
		if (value == null && m_previousImp != null) {
			// not in current, go deeper
			value = m_previousImp.getParameter(key);
			if (value != null) {
				// found and cache lower
				m_parameters.put(key, value);
			}
		}
		return (T) value;
	}

	/**
	 * Returns rest of the wizard according to the current step.
	 */
	public final int getRestProgressWeight() {
		int restProgres;

		WizardStepCache stepCache = getStepCache(m_currentStep);
		// Null when the progress traversal found a cycle or never weighted this step.
		if (stepCache.getRemainingProgress() == null) {
			// this should not happen, but maybe I will have wizards with cycles
			// some time
			restProgres = -1;
		} else {
			restProgres = stepCache.getRemainingProgress();
		}

		return restProgres;
	}

	public int getTotalProgressWeight() {
		return m_maxProgressWeight;
	}

	public int getCurrentProgressWeight() {
		// Remaining weight includes the current step's own weight. Example: total 10, rest 7,
		// current 2 gives 10 - 7 + 2 = 5.
		return getTotalProgressWeight() - getRestProgressWeight() + m_currentStep.getProgressWeight();
	}

	public WizardStep getCurrentStep() {
		return m_currentStep;
	}

	public WizardEvent getInitialEvent() {
		return m_initialEvent;
	}

	/**
	 * @param step
	 * @return the target step of the return transition of the step.
	 */
	public WizardStep getBackStep(WizardStep step) {
		return getStepCache(step).getReturnStep();
	}
	
	public final String getStepTag(WizardStep step) {
		String tag;
		
		if (step != null) {
			tag = step.getDebugTag();
		
			// debug tag identifying the step
			int stepIndex = m_allSteps.indexOf(step);
			if (stepIndex >= 0) {
				tag += "(" + Integer.toString(stepIndex) + ")";
			}
		}
		else {
			tag = "<null>";
		}
		
		return tag;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getRuntimeValue(Key key) {
		Object value = m_runtimeValues.get(key.getName());
		if (value == null && m_previousImp != null) {
			// not in current, go deeper
			value = m_previousImp.getRuntimeValue(key);
		}
		return (T)value;
	}

	/**
	 * Stores runtime value for a key.
	 * @param key
	 * @param value
	 */
	@Override
	public <T> void setRuntimeValue(Key key, T value)
	{
		// Sub-wizards write into the root executor, so values outlive the sub-wizard.
		if (m_previousImp == null) {
			m_runtimeValues.put(key.getName(), value);
		}
		else {
			// sub-wizard store values to parent values
			m_previousImp.setRuntimeValue(key, value);
		}
	}

	/* (non-Javadoc)
	 * @see com.quanorix.commongui.gui.wizard.IWizardExecutionContext#getWizard()
	 */
	@Override
	public IWizardInterpreter getWizard() {
		return m_parent;
	}

	/**
	 * Returns entry event for current step.
	 * @return Event that lead to the current step active.
	 */
	public IWizardEvent getCurrentEntryEvent() {
		return m_entryEvent;
	}

	/**
	 * Sends an <code>onEnter</code> event to current step. This enables
	 * initialization of the wizard stem.
	 * @param entryEvent
	 */
	public final void onCurrentStepEnter(IWizardEvent entryEvent) {
		try
		{
			// An exception from onEnter is only logged. The transition still counts as done, but
			// fireOnStepEnter is skipped.
			m_currentStep.onEnter(this, entryEvent, getStepCache(m_currentStep).getStoredData());
			
			// send event
			fireOnStepEnter();
		}
		catch (Throwable e)
		{
			Logger.error(WizardInterpreterImp.class, "onCurrentStepEnter()", e);
		}
	}

	/**
	 * Sends the event to the current step.
	 * @param event
	 * @return Whether the message is processed.
	 */
	public final boolean onCurrentStepEvent(IWizardEvent event) {
		boolean rslt = false;
		
		try
		{
			// A throwing step counts as not processed, so no transition follows.
			rslt = m_currentStep.onEvent(this, event);
		}
		catch (Throwable e)
		{
			Logger.error(WizardInterpreterImp.class, "onCurrentStepEvent()", e);
		}
		
		return rslt;
	}

	/**
	 * Performs initial transition of the wizard.
	 * @return <code>true</code> if a transition is performed.
	 */
	public final boolean performInitialTransition() {
		// Only logged; the transition is still performed.
		if (m_currentStep != null) {
			Logger.error(WizardInterpreterImp.class, "performInitialTransition() - Current step is expected to be null");
		}
		return performTransition(m_initialEvent, m_initialTransition);			// perform transition
	}

	/**
	 * Performs transition.
	 * 
	 * @param event
	 * @param target
	 * @return <code>false<code> if no transition found
	 */
	public final boolean performTransition(IWizardEvent event, WizardTransition target) {
		boolean rslt = false;

		StringBuilder debugLog = new StringBuilder();
		// The event must not be null; its name goes into the log.
		debugLog.append(m_debugTag + " " + getStepTag(m_currentStep) + " ->[" + event.getName() + "]->");

		// find step
		FindNextVisibleStepResult nextVisibleStep = findNextVisibleStep(event, target);
		if (nextVisibleStep != null) {
			WizardStep nextStep = nextVisibleStep.m_step;
			IWizardEvent firedEvent = nextVisibleStep.m_event;

			// return transition
			if (event.getStoreTargetInHistory()) {
				if (m_currentStep != null) {
					setReturnStep(nextStep, m_currentStep);
				}
			}
			// save state
			if (event.getSaveStepState()) {
				if (m_currentStep != null) {
					getStepCache(m_currentStep).setStoredData(m_currentStep.onSaveState(this));
				}
			}

			m_currentStep = nextStep;
			// May be a redirect event rather than the event passed in.
			m_entryEvent = firedEvent;

			// log
			debugLog.append(getStepTag(nextStep));
			Logger.verbose(WizardInterpreterImp.class, "performTransition() ", debugLog.toString());

			// onEnter receives the new step's cached state, if any.
			onCurrentStepEnter(m_entryEvent);

			rslt = true;
		} else {
			// log
			debugLog.append(" no target");
			Logger.warning(WizardInterpreterImp.class, "performTransition()", debugLog.toString());
		}

		return rslt;
	}

	/**
	 * Executes the wizard.
	 */
	public boolean start() {
		// Weights do not need ids, but ids must exist before the first transition because
		// getStepTag() reads m_allSteps.
		computeProgressIndicators();
		generateStepIds();
		return performInitialTransition();
	}

	/**
	 * Resumes current step of the wizard.
	 */
	public void resumeCurrentStep() {
		byte[] data;
		// Data restored by read() is used once and cleared; later resumes use the step cache.
		if (m_currentStepTemporaryData != null) {	// check whether temporary data exists
			data = m_currentStepTemporaryData;
			m_currentStepTemporaryData = null;
		}
		else {	// go for data from cache
			data = getStepCache(m_currentStep).getStoredData();
		}

		m_currentStep.onResume(this, data);	///< resume

		fireOnStepEnter();
	}

	/**
	 * Passes the event to the current step and performs its transition.
	 * @param event
	 * @return <code>true</code> if a transition is performed.
	 */
	public boolean performTransition(IWizardEvent event) {
		boolean rslt = false;
		
		WizardTransition target = m_currentStep.getTransition(event);
		if (target != null) {
			// The step is asked only when a transition exists, and it can veto the move by
			// returning false.
			if (onCurrentStepEvent(event)) {
				rslt = performTransition(event, target);
			}
		} else {
			// do not move then, has no transition for this one
			rslt = false;
		}

		return rslt;
	}

	/*
	 * (non-Javadoc)
	 * @see com.quanorix.commoncore.common.serialization.ISerializable#write(com.quanorix.commoncore.common.serialization.IWriter)
	 */
	@Override
	public void write(IWriter writer) {
		generateStepIds();
		
		// current step
		if (m_currentStep != null) {
			// The current step's live state is saved apart from its cache, and resumeCurrentStep()
			// uses it once.
			byte[] data = m_currentStep.onSaveState(this);
			if (data != null) {
				writer.writeByteArray(104, data);
			}
		}
		
		writer.writeInt(101, m_allSteps.indexOf(m_currentStep));
		// m_entryEvent must be set, so this is only valid after a transition.
		writer.writeString(105, m_entryEvent.getName());
		writer.writeInt(102, m_maxProgressWeight);

		// store cache for all steps
		BinaryWriter binWriter = new BinaryWriter();
		for (int i = 0; i < m_allSteps.size(); i++) {
			// Each cache is stored under its step index, and read() relies on the same step order.
			binWriter.writeObject(i, getStepCache(m_allSteps.get(i)));
		}
		writer.writeByteArray(103, binWriter.getBytes());
	}

	/*
	 * (non-Javadoc)
	 * @see com.quanorix.commoncore.common.serialization.ISerializable#read(com.quanorix.commoncore.common.serialization.IReader)
	 */
	@Override
	public void read(IReader reader) {
		generateStepIds();

		int index = reader.readInt(101);
		m_currentStep = m_allSteps.get(index);

		String eventName = reader.readString(105);

		// An unknown name leaves m_entryEvent as null.
		if (eventName != null) {
			m_entryEvent = m_allEvents.get(eventName); 
		}

		m_maxProgressWeight = reader.readInt(102);

		BinaryReader binReader = new BinaryReader(reader.readByteArray(103));
		for (int i = 0; i < m_allSteps.size(); i++) {
			binReader.readObject(i, getStepCache(m_allSteps.get(i)));
		}
		
		// current step data
		if (m_currentStep != null) {
			// Kept for the next resumeCurrentStep() instead of being passed to the step now.
			if (reader.containsId(104)) {
				// this can be null
				m_currentStepTemporaryData = reader.readByteArray(104);
			}
		}
	}

	/**
	 * Sets relation for steps' return transition.
	 * @param targetStep
	 * @param returnStep
	 */
	public final void setReturnStep(WizardStep targetStep, WizardStep returnStep) {
		getStepCache(targetStep).setReturnStep(returnStep);
	}
	
	/**
	 * Sets debug tag. This is used for logging and debugging purposes. 
	 * @param tag
	 */
	public void setDebugTag(String tag) {
		m_debugTag = tag;
	}

	/**
	 * @param step
	 * @return Whether current state of a step is enabled
	 */
	public boolean isStepEnabled(WizardStep step) {
		return getStepCache(step).isEnabled();
	}
	
	/**
	 * Result of first visible step look-up.
	 */
	public static class FindNextVisibleStepResult {
		public WizardStep m_step;
		public IWizardEvent m_event;
		
		public FindNextVisibleStepResult(WizardStep step, IWizardEvent event) {
			m_step = step;
			m_event = event;
		}
	}
}
