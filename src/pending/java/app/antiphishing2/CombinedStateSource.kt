/*
 * Merges the protection monitor's activation state with the data source's activation state into
 * one state, recomputed whenever either stream emits.
 */
package app.antiphishing2

import app.antiphishing5.AntiphishingDataSource
import app.feature.StateSource
import app.state.ActivationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tu0.k_2

public class CombinedStateSource(
  private val source: ProtectionStateMonitor,
  private val config: AntiphishingDataSource,
) : StateSource {

  /**
   * combine emits only once both flows have emitted; ACTIVE wins if either side is ACTIVE,
   * NOT_AVAILABLE needs both sides NOT_AVAILABLE, and a mixed pair such as NOT_AVAILABLE with
   * NOT_ACTIVE gives NOT_ACTIVE.
   */
  override fun state(): Flow<ActivationState> = k_2.b(source.observeState()).combine(config.activationState()) { protectionState, dangerousUrlsActivated ->
    if (protectionState == ActivationState.ACTIVE ||
      dangerousUrlsActivated == ActivationState.ACTIVE
    ) {
      ActivationState.ACTIVE
    } else if (protectionState == ActivationState.NOT_AVAILABLE &&
      dangerousUrlsActivated == ActivationState.NOT_AVAILABLE
    ) {
      ActivationState.NOT_AVAILABLE
    } else {
      ActivationState.NOT_ACTIVE
    }
  }

}
