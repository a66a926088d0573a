package app.risk

import app.flow.FlowSource
import app.licensing.logging.Logger
import link.Link
import blacklist.AbstractRiskEvaluator
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory
import kotlin.reflect.KClass
import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import riskmodel.config.RiskModelConfig
import riskmodel.config.RiskModelProvider

/**
 * Evaluates risk from one or multiple RiskSources. Emits individual risk indicators for each RiskSource.
 */
internal class RiskEvaluator(
    private val source: RiskModelProvider,
    flowSource: FlowSource,
    private val checkers: Map<KClass<*>, AbstractRiskEvaluator>,
    private val logger: Logger,
    private val timeProvider: TimeSource.WithComparableMarks,
) {
    /**
     * Creates a Coroutine Flow of [RiskIndicator]s for the given [LinkHolder]. It first loads the risk
     * model configuration. For each checker which is applicable for the type of the risk source, it
     * starts a new coroutine to evaluate its risk. Every result is emitted to the flow.
     *
     * @param linkHolder The [LinkHolder] to assess risk for.
     * @return A [Flow] of [RiskIndicator]s. The flow completes when all coroutines have completed.
     */
    fun createRiskFlow(linkHolder: LinkHolder): Flow<RiskIndicator?> = channelFlow {
        // Only the first configuration the provider emits is used, so later updates do not affect
        // a running evaluation.
        val riskModelConfig = source.loadRiskModel().first()
        // The link holder is the root risk source, and child sources found by checkers are
        // evaluated beneath it.
        evaluate(linkHolder, riskModelConfig) { riskIndicator ->
            send(riskIndicator)
        }
    }

    /**
     * Get all checkers from the map that can be applied to the current [riskSource].
     */
    private fun filterCheckers(riskSource: RiskSource): List<AbstractRiskEvaluator> =
        checkers.filterKeys { clazz -> clazz.isInstance(riskSource) }.values.toList()

    /**
     * Evaluates the given [linkHolder] until a significant risk is found and aggregates the collected
     * indicators.
     */
    suspend fun evaluate(linkHolder: LinkHolder): RiskEvaluationResult {
        // Taken before the flow starts, so the measured duration includes loading the
        // configuration.
        val initTimestamp = timeProvider.markNow()
        // Nulls from checkers that produced no indicator are dropped here.
        val indicators = createRiskFlow(linkHolder)
            .filterNotNull()
            // Stop collecting once a significant risk has been emitted.
            .transformWhile { indicator ->
                emit(indicator)
                // The significant indicator is still emitted. Returning false then stops
                // collection, which cancels the channel flow and any checkers still running.
                !indicator.risk.isSignificant()
            }
            .toList()
        // The total is a plain sum and can leave [-1, 1]; for example, 0.5 and 0.6 give 1.1. The
        // category is the first defined one emitted, so it depends on which checker finished
        // first.
        return aggregateResult(linkHolder.link, indicators, initTimestamp)
    }

    /**
     * Evaluates risk of the specified [riskSource] with every applicable checker, each in its own coroutine,
     * and passes every result to [producer]. Sources related to a result are evaluated the same way.
     */
    private suspend fun evaluate(
        riskSource: RiskSource,
        riskModelConfig: RiskModelConfig,
        producer: suspend (RiskIndicator?) -> Unit,
    ) {
        // Returns only after every launched checker and all its child sources complete, which is
        // when the flow completes.
        supervisorScope {
            // Failing checkers are only logged, the other checkers keep running.
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
                logger.error("Risk evaluation failed", e)
            }
            // When no checker matches, nothing is emitted for this source.
            filterCheckers(riskSource).forEach { evaluator ->
                launch(coroutineExceptionHandler) {
                    // A null result is still passed on and is filtered out by the collector.
                    val indicator = evaluator.evaluate(riskSource, riskModelConfig)
                    producer(indicator)
                    // Child sources are evaluated inside this checker's coroutine, so the
                    // coroutine stays alive until they finish.
                    indicator?.childSources?.forEach { childSource ->
                        evaluate(childSource, riskModelConfig, producer)
                    }
                }
            }
        }
    }

    /**
     * Aggregates the given list of [RiskIndicator]s into a single [RiskEvaluationResult].
     *
     * The final [Risk] of the resulting [RiskEvaluationResult] is a sum of risks from given
     * [RiskIndicator]s.
     */
    private fun aggregateResult(
        link: Link,
        indicators: List<RiskIndicator>,
        initTimestamp: ComparableTimeMark,
    ) = indicators.sumOf { it.risk.value.toDouble() }.toFloat()
        .let { finalRisk ->
            RiskEvaluationResult(
                link,
                Risk(finalRisk),
                indicators.toSet(),
                timeProvider.markNow() - initTimestamp,
                indicators.firstOrNull { evaluator -> evaluator.category != RiskCategory.UNDEFINED }?.category
                    ?: RiskCategory.UNDEFINED,
            )
        }
}
