/*
 * Tracks one config action for the UI. runAction publishes IN_PROGRESS, hands the string to
 * ConfigActionResolver, then publishes FINISHED on success or FAILED on error; getState exposes
 * the same BehaviorSubject as LiveData, so a new observer gets the latest state at once.
 */
package app.enrollment.status

import app.config.actions.ConfigActionResolver
import actionstate.ActionState
import actionstate.ActionState.Type
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.BackpressureStrategy
import javax.inject.Inject

@HiltViewModel
class ActionViewModel @Inject constructor(
    private val actionsHandler: ConfigActionResolver
) : ViewModel() {

    /**
     * Seeded with an IN_PROGRESS state so observers get a value before any runAction call.
     */
    private val stateSubject = BehaviorSubject.createDefault(
        ActionState(
            Type.IN_PROGRESS,
            ""
        )
    )

    private val disposables = CompositeDisposable()

    private fun postFinished(actionString: String) {
        stateSubject.onNext(ActionState(Type.FINISHED, actionString))
    }

    fun getState(): LiveData<ActionState> {
        // LATEST keeps only the newest state when the observer lags; each call builds a new
        // LiveData over the shared subject.
        return stateSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    }

    fun runAction(actionString: String) {
        stateSubject.onNext(
            ActionState(
                Type.IN_PROGRESS, actionString
            )
        )
        disposables.add(actionsHandler.resolve(actionString).subscribe(
            {
                postFinished(actionString)
            },
            { invokeError: Throwable ->
                stateSubject.onNext(
                    ActionState(
                        Type.FAILED,
                        invokeError.message ?: invokeError.toString()
                    )
                )
            }
        ))
    }

    override fun onCleared() {
        // Disposing pending resolves stops their callbacks from posting state after the ViewModel
        // is cleared.
        disposables.clear()
        super.onCleared()
    }
}
