/*
 * Builds one feature state flow from a list of requirements. Each require method turns a source (a
 * permission check, a status flow, the license state, the license type or the activation result)
 * into a FeatureState flow and appends it to the requirements list. Because the methods return the
 * builder, calls can be chained. build needs at least one requirement; it folds the flows with
 * combine and transformState, so it emits the weakest current state.
 */
package app.feature

import device.DeviceInfo
import entity.FeatureState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import license.FeatureInfo
import license.LicenseCatalog
import app.license2.LicenseState
import licensing.LicenseType
import permission.Permission
import permission.PermissionEngine
import permission.StatusProvider
import result.OperationResult
import result.PermissionResult
import http.result.ResultProvider
import com.quanorix.framework.settings.SettingsServiceModule as SettingsStore

class FeatureBuilder2(
    private val featureInfo: FeatureInfo,
    private val licenseInfo: LicenseCatalog,
    private val activationStore: ResultProvider,
    private val settingsStore: SettingsStore,
    private val deviceInfo: DeviceInfo,
    private val checker: PermissionEngine,
    private val statusProvider: StatusProvider
) {
    /**
     * The order of additions sets the fold order, and build takes a snapshot of this list through
     * toTypedArray.
     */
    private val requirements = mutableListOf<Flow<FeatureState>>()

    fun build(): Flow<FeatureState> {
        return if (requirements.isNotEmpty()) {
            // combine emits only after every requirement has emitted once, and
            // distinctUntilChanged drops repeats when an unrelated source changes.
            combineMultiple(*requirements.toTypedArray(), transform = ::transformState).distinctUntilChanged()
        } else {
            error("Define at least one requirement for feature")
        }
    }

    private fun combineMultiple(
        vararg flows: Flow<FeatureState>,
        transform: (FeatureState, FeatureState) -> FeatureState
    ): Flow<FeatureState> {
        require(flows.isNotEmpty())
        var result: Flow<FeatureState> = flows[0]
        // This is a left fold: for flows a, b and c the result is (a combine b) combine c.
        for (i in 1 until flows.size) {
            result = result.combine(flows[i], transform)
        }
        return result
    }

    private fun addRequirement(flow: Flow<FeatureState>): FeatureBuilder2 {
        requirements.add(flow)
        return this
    }

    fun addRequirementProvider(source: StateSource): FeatureBuilder2 {
        return addRequirement(source.state())
    }

    private fun require(
        value: Boolean,
        onFalse: FeatureState = FeatureState.NOT_ACTIVE
    ): FeatureBuilder2 {
        return addRequirement(flowOf(if (value) FeatureState.ACTIVE else onFalse))
    }

    fun requireCheck(permission: Permission): FeatureBuilder2 {
        // The permission is checked once per collection, and any result other than GRANTED gives
        // NOT_AVAILABLE.
        return require(flow {
            val check = checker.check(permission)
            emit(check == PermissionResult.GRANTED)
        }, FeatureState.NOT_AVAILABLE)
    }

    fun requireCondition(permission: Permission): FeatureBuilder2 {
        // Only SUCCESS passes, and the state updates whenever the status flow emits.
        return require(statusProvider.statusFlow(permission).map {
            OperationResult.SUCCESS == it
        })
    }

    fun requireStatusOk(): FeatureBuilder2 {
        // Any known license state passes, so only Unknown blocks the feature.
        return require(licenseInfo.licenseState().map {
            it != LicenseState.Unknown
        })
    }

    fun requirePremium(): FeatureBuilder2 {
        return require(featureInfo.licenseType().map {
            it == LicenseType.PREMIUM_VERSION
        })
    }

    fun requireEnabled(): FeatureBuilder2 {
        return require(activationStore.getResult())
    }

    // The weaker state wins: NOT_AVAILABLE before NOT_ACTIVE before ACTIVE.
    private fun transformState(s1: FeatureState, s2: FeatureState): FeatureState = when {
        FeatureState.NOT_AVAILABLE == s1 || FeatureState.NOT_AVAILABLE == s2 -> FeatureState.NOT_AVAILABLE
        FeatureState.NOT_ACTIVE == s1 || FeatureState.NOT_ACTIVE == s2 -> FeatureState.NOT_ACTIVE
        else -> FeatureState.ACTIVE
    }

    /**
     * onFalse lets a caller choose NOT_AVAILABLE instead of the default NOT_ACTIVE.
     */
    fun require(flow: Flow<Boolean>, onFalse: FeatureState = FeatureState.NOT_ACTIVE): FeatureBuilder2 {
        return addRequirement(flow.map {
            if (it) FeatureState.ACTIVE else onFalse
        })
    }
}
