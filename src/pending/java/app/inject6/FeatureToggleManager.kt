/*
 * Switches LiveGrid feedback and error reporting on or off together and reads the feedback state.
 * setEnabled resolves each dependency through DependencyProvider and applies the flag in a
 * doOnSuccess consumer; the two subscriptions are independent, and nothing orders them or waits
 * for them. statusStream maps the feedback dependency to its session Completable, and fetchStatus
 * suspends until the dependency is resolved, then returns its flag.
 */
package app.inject6

import app.inject2.DependencyProvider
import report.ErrorReportingController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.await
import antivirus.LiveGridFeedback

class FeatureToggleManager : DependencyProvider {

    fun enable() {
        setEnabled(true)
    }

    fun disable() {
        setEnabled(false)
    }

    fun setEnabled(enabled: Boolean) {
        // The flag is applied only once the dependency emits; setEnabled returns before either
        // consumer runs if resolution is deferred.
        observeDependency(LiveGridFeedback::class.java)
            .doOnSuccess(
                EnableFirstAction(enabled)
            )
            .subscribe()
        observeDependency(ErrorReportingController::class.java)
            .doOnSuccess(
                EnableSecondAction(enabled)
            )
            .subscribe()
    }

    /**
     * Each access builds a new Completable, and nothing is resolved until it is subscribed.
     */
    val statusStream: Completable
        get() = observeDependency(LiveGridFeedback::class.java)
            .flatMapCompletable(StreamMapper)

    suspend fun fetchStatus(): Boolean {
        val feedback = observeDependency(LiveGridFeedback::class.java).await()
        return feedback.isFeedbackEnabled
    }

    class EnableFirstAction(private val enabled: Boolean) : Consumer<LiveGridFeedback> {
        override fun accept(t: LiveGridFeedback) {
            applyFlag(t)
        }

        private fun applyFlag(feedback: LiveGridFeedback) {
            feedback.feedbackEnabled = enabled
        }
    }

    class EnableSecondAction(private val enabled: Boolean) : Consumer<ErrorReportingController> {

        override fun accept(t: ErrorReportingController) {
            applyFlagToOther(t)
        }

        private fun applyFlagToOther(controller: ErrorReportingController) {
            controller.onErrorReportingChanged(enabled)
        }
    }

    /**
     * Stateless, so a single object serves every statusStream call.
     */
    object StreamMapper : Function<LiveGridFeedback, CompletableSource> {
        override fun apply(t: LiveGridFeedback): CompletableSource {
            return extractStream(t)
        }

        private fun extractStream(feedback: LiveGridFeedback): CompletableSource {
            return feedback.session
        }
    }
}
