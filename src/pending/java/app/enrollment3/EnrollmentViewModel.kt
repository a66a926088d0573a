/*
 * Drives pairing-code enrollment through one BehaviorSubject of EnrollmentState that
 * observeEnrollment returns. loadEnrollmentState subscribes to observeStatus; each successful
 * DeviceCodeResult is published as pending and starts subscribeToEnrollmentResult, which watches
 * enrollmentResults until an AUTHORIZED response supplies the URL handed to
 * MdmEnrollmentController. The status and result subscriptions are tracked in separate fields so a
 * reload replaces only its own. selectedState keeps the last code so the pending state can be
 * published again after a retry.
 */
package app.enrollment3

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.inject2.DependencyProvider
import app.devicecode.DeviceCodeRequest
import devicecode.DeviceCodeStatus
import enrollmentstate.EnrollmentState
import okhttp3.HttpUrl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.mdm.MdmEnrollmentController
import pairing.EnrollUsingPairingCode

@HiltViewModel
class EnrollmentViewModel @Inject constructor(
    private val enrollUseCase: EnrollUsingPairingCode,
) : ViewModel(), DependencyProvider {

    /**
     * Starting from initial means stateSubject.value is never null, which the !! reads in refresh
     * and the result handler rely on.
     */
    private val stateSubject = BehaviorSubject.createDefault(EnrollmentState.initial())
    /**
     * Set only by a successful status; the retry branch in subscribeToEnrollmentResult
     * dereferences it with !!, so that branch expects a status to have arrived first.
     */
    private var selectedState: DeviceCodeRequest.DeviceCodeResult?  = null
    private val disposables = CompositeDisposable()
    /**
     * Kept so the previous subscription can be removed from disposables before a new one is added.
     */
    private var statusDisposable: Disposable? = null
    private var resultDisposable: Disposable? = null

    private fun enrollWithUrl(enrollmentUrl: HttpUrl) {
        // The controller is resolved through DependencyProvider and enrolled with the URL's string
        // form.
        observeDependency(MdmEnrollmentController::class.java).subscribe(
            EnrollmentUrlConsumer(enrollmentUrl)
        )
    }

    fun observeEnrollment(): Observable<EnrollmentState> {
        loadEnrollmentState()
        // Disposing the returned subscription clears both streams; the subject itself keeps its
        // last state for later calls.
        return stateSubject.doOnDispose {
            dispose()
        }
    }

    fun release() {
        dispose()
    }

    fun dispose() {
        disposables.clear()
    }

    fun load() {
        loadEnrollmentState()
    }

    fun refresh() {
        // A failed access check only needs the result subscription again; otherwise the code is requested anew
        if (EnrollmentState.Type.ACCESS_CHECK_FAILED == stateSubject.value!!.type) {
            subscribeToEnrollmentResult()
        } else {
            loadEnrollmentState()
        }
        // The type check above reads the state before this reset overwrites it.
        stateSubject.onNext(EnrollmentState.reset())

    }

    class EnrollmentUrlConsumer(
        private val enrollmentUrl: HttpUrl
    ) : Consumer<MdmEnrollmentController> {

        override fun accept(t: MdmEnrollmentController) {
            setEnrollmentUrl(t)
        }

        private fun setEnrollmentUrl(controller: MdmEnrollmentController) {
            controller.enroll(enrollmentUrl.toString())
        }
    }

    private fun subscribeToEnrollmentResult() {
        // CompositeDisposable.remove also disposes, so at most one result subscription stays
        // active.
        resultDisposable?.let { disposables.remove(it) }
        disposables.add(
            enrollUseCase.enrollmentResults().subscribe { result ->
                if (result.isSuccess) {
                    // After a RETRY_FAILED_REQUEST state, the pending code and expiry from
                    // selectedState are published again before the response is handled.
                    if (stateSubject.value!!.type == EnrollmentState.Type.RETRY_FAILED_REQUEST) {
                        stateSubject.onNext(
                            EnrollmentState.pending(
                                selectedState!!.userCode,
                                selectedState!!.validUntil,
                            )
                        )
                    }

                    val response: DeviceCodeStatus.Response = result.value as DeviceCodeStatus.Response
                    // Other codes publish nothing further, so the state stays pending.
                    if (DeviceCodeStatus.Code.AUTHORIZED == response.code) {
                        stateSubject.onNext(EnrollmentState.authorized())
                        // An AUTHORIZED response is expected to carry a URL; a null URL throws
                        // here.
                        enrollWithUrl(response.url!!)
                    }
                } else {
                    // Result failures publish failed, while status failures below publish
                    // accessFailed; refresh decides by that type.
                    stateSubject.onNext(EnrollmentState.failed(result.errorCode))
                }
            }.also { resultDisposable = it }
        )
    }

    private fun loadEnrollmentState() {
        // Removing the old status subscription disposes it, so repeated load or refresh calls
        // never stack status streams.
        statusDisposable?.let { disposables.remove(it) }
        disposables.add(
            enrollUseCase.observeStatus().subscribe { result ->
                if (result.isSuccess) {
                    val enrollmentState = result.value as DeviceCodeRequest.DeviceCodeResult
                    selectedState = result.value as DeviceCodeRequest.DeviceCodeResult
                    stateSubject.onNext(
                        EnrollmentState.pending(
                            enrollmentState.userCode,
                            enrollmentState.validUntil
                        ))
                    // Each successful status replaces the previous result subscription. It is
                    // cleared by dispose.
                    subscribeToEnrollmentResult()
                } else {
                    stateSubject.onNext(EnrollmentState.accessFailed(result.errorCode))
                }
            }.also { statusDisposable = it }
        )
    }
}
