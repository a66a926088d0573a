/*
 * Publishes the pending seat check key, processed through the flow helper, as this source's state
 * flow built by the feature builder.
 */
package com.quanorix.feature.pelnero.domain.association.recovery

import app.feature.FeatureBuilder
import app.feature.StateSource
import feature.requireSuspending
import kotlinx.coroutines.flow.Flow
import app.flow2.FlowHelper

class RecoveryRepository(
    featureBuilder: FeatureBuilder,
    flowHelper: FlowHelper,
) : StateSource {

    override val state: Flow<*> = requireSuspending(featureBuilder) {
        flowHelper.process(SeatIntegrityCheckedWithServerPendingKey)
    }.build()
}
