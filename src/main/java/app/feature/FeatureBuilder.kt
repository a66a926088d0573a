/*
 * Collects requirement flows in a list through chainable add methods, then folds them into one
 * ActivationState flow. The fold uses combine with transformState, where NOT_AVAILABLE outranks
 * NOT_ACTIVE and NOT_ACTIVE outranks ACTIVE. Boolean adapters map true to ACTIVE and false to a
 * state the caller picks; addRequirementFlow negates its input before that mapping. Requirements
 * must be added before build is called, and build fails when none are present.
 */
package app.feature

import kotlinx.coroutines.flow.distinctUntilChanged
import hp.AppContext
import hp.LicenseCatalog
import app.license2.LicenseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.state.StatePolicy
import permission.EventBus
import app.feature.model.ActivationState

class FeatureBuilder(
     private val appContext: AppContext,
     private val featureRegistry: LicenseCatalog,
     private val policy: StatePolicy,
     private val eventBus : EventBus) {
	/**
	 * Build reads this list in insertion order. Nothing removes entries, so a later build still
	 * includes every earlier requirement.
	 */
	private val requirements = mutableListOf<Flow<ActivationState>>()
	
	fun addRequirement(flow: Flow<ActivationState>) : FeatureBuilder {
		requirements.add(flow)
		return this
	}
	
	/**
	 * With the default state, false becomes NOT_ACTIVE; passing NOT_AVAILABLE makes false veto the
	 * whole feature instead.
	 */
	fun addRequirementWithState(flow: Flow<Boolean>, state: ActivationState = ActivationState.NOT_ACTIVE) = addRequirement(object : Flow<ActivationState> {
		override suspend fun collect(collector: FlowCollector<ActivationState>) {
			flow.collect{ value ->
				collector.emit(when(value) {
					true -> ActivationState.ACTIVE
					false -> state
				})
			}
		}
	})
	
	fun addFlag(flag: Boolean, state: ActivationState = ActivationState.NOT_ACTIVE) =
		addRequirement(flowOf(when {flag -> ActivationState.ACTIVE; else -> state}))
	
	/**
	 * The negation means a false input yields ACTIVE and a true input yields the given state.
	 */
	fun addRequirementFlow(flow: Flow<Boolean>,
	                       state: ActivationState = ActivationState.NOT_ACTIVE) = addRequirementWithState(object : Flow<Boolean> {
		override suspend fun collect(collector: FlowCollector<Boolean>) {
			flow.collect{v -> collector.emit(!v)}
		}
	}, state)
	
	fun addSettingsRequirement() : FeatureBuilder {
		val stateFlow = featureRegistry.licenseStates()
		return addRequirementWithState(object : Flow<Boolean> {
			override suspend fun collect(collector: FlowCollector<Boolean>) {
				// Only the Unknown license instance emits false, which maps to NOT_ACTIVE; any
				// other license state counts as ACTIVE.
				stateFlow.collect{state -> collector.emit(state!=LicenseState.Unknown.INSTANCE)}
			}
		})
	}
	
	fun withDefaults() : FeatureBuilder {
		return addRequirementWithState(policy.allowedFlow())
	}
	
	/**
	 * The worse state always wins: (ACTIVE, NOT_ACTIVE) gives NOT_ACTIVE, and NOT_AVAILABLE paired
	 * with anything gives NOT_AVAILABLE.
	 */
	fun transformState(a: ActivationState, b: ActivationState) : ActivationState = when {
		ActivationState.NOT_AVAILABLE == a || ActivationState.NOT_AVAILABLE == b -> ActivationState.NOT_AVAILABLE
		ActivationState.NOT_ACTIVE== a || ActivationState.NOT_ACTIVE == b -> ActivationState.NOT_ACTIVE
		else -> ActivationState.ACTIVE
	}
	
	fun combineMultiple(flows: Array<Flow<ActivationState>>,
	                    transform: (ActivationState, ActivationState) -> ActivationState) : Flow<ActivationState> {
		// Registers a constant requirement: ACTIVE when flows are present, NOT_ACTIVE otherwise
		addFlag(flows.isNotEmpty())
		// An empty array would throw here, and build's check rules that out. Three flows fold as
		// combine(combine(f0, f1), f2), which emits only after every flow has emitted at least
		// once.
		var combined = flows[0]
		for (i in 1 until flows.size) {
			combined = combine(combined, flows[i], transform)
		}
		return combined
	}
	
	fun build(): Flow<ActivationState> {
		check(requirements.isNotEmpty()) { "Define at least one requirement for feature" }
		val combined = combineMultiple(requirements.toTypedArray(), ::transformState)
		// Combine re-emits whenever any input changes, even when the folded result stays the same.
		// This drops those consecutive repeats.
		return combined.distinctUntilChanged()
	}
}
