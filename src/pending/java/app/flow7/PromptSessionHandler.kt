/*
 * Acts as an ActivationListener: activate launches a coroutine in the caller's scope that resolves
 * a session binding, and deactivate uses the listener's inherited behaviour.
 */
package app.flow7

import analytics.Analytics
import datasource.LogSink
import datasource.PrimarySource
import datasource.TertiarySource
import app.feature.ActivationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permission.PermissionEngine
import riskcheck.Dispatcher
import riskcheck.PrimaryMapper
import app.riskcheck.countries.SafeCountriesUseCase
import session.SessionBinding

class PromptSessionHandler(
    binding: SessionBinding,
    config: PromptConfig,
    private val primarySource: PrimarySource,
    private val primaryMapper: PrimaryMapper,
    private val tertiarySource: TertiarySource,
    private val dispatcher: Dispatcher,
    private val analytics: Analytics,
    private val clock: PermissionEngine,
    private val formatter: SafeCountriesUseCase,
    private val logger: LogSink
) : ActivationListener {

    /**
     * The job runs in the scope the caller passes in, so cancelling that scope also cancels the
     * job.
     */
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // No binding is available here, so the launched job always fails with a NullPointerException.
            resolveBinding()!!
        }
    }

    /**
     * Delegates to the inherited ActivationListener deactivate and adds no behaviour of its own.
     */
    override fun deactivate() {
        super.deactivate()
    }

    private fun resolveBinding(): SessionBinding? = null
}
