/*
 * Drives an enrollment screen: it reads an enrollment address from the screen arguments, fetches
 * remote management info for it, shows the company, licence and a formatted device name, then
 * enrolls the device and navigates on. All screen state lives in one MutableStateFlow of UiState,
 * exposed as uiState. Loading starts when uiState is collected. Later calls to submit either retry
 * the load or enroll, depending on whether info has been stored. Failures reported by either step
 * become a Failed operation carrying an error code, and navigation calls are delegated to the
 * injected ActivationHandler.
 */
package enrollment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.whileCollecting
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.RemoteManagementInfo
import app.flow8.OperationException
import results.collectSafely
import app.rules2.ActivationHandler
import routing.ScreenArguments
import lormelor.enrollment.view.ReviewConnectionDetailsScreen
import usecases.EnrollDeviceUnderManagementUseCase
import usecases.ObtainRemoteManagementInfoUseCase
import web.WebAddress

@HiltViewModel
class EnrollmentViewModel2 @Inject constructor(
    arguments: ScreenArguments,
    private val obtainLormeLorInfoUseCase: ObtainRemoteManagementInfoUseCase,
    private val enrollDeviceUnderManagementUseCase: EnrollDeviceUnderManagementUseCase,
    @Named("MANUFACTURER") private val manufacturer: String,
    @Named("MODEL") private val model: String,
    private val navigator: ActivationHandler,
) : ViewModel(), ActivationHandler by navigator {

    /**
     * Stays null until loadInfo stores a result; loadOrEnroll branches on it, and enroll
     * dereferences it with !!, so enroll must only run after a successful load.
     */
    var lormeLorInfo: RemoteManagementInfo? = null

    private val licenceKey: String

    init {
        val eulaScreen = arguments.get<ReviewConnectionDetailsScreen>()
        // Kept as raw text and parsed into a WebAddress on every loadInfo call, so each retry
        // parses it again.
        licenceKey = eulaScreen.enrollUrl
    }

    private val stateFlow = MutableStateFlow(UiState())

    // Loads the management info once the state starts being collected.
    val uiState: StateFlow<UiState> =
        stateFlow.whileCollecting(viewModelScope) {
            collectSafely { loadInfo() } fails { setFailure(it) }
        }

    /**
     * Joins manufacturer and model unless they match ignoring case, then title-cases only the
     * first character with Locale.ROOT. For example, "acme" and "X1" become "Acme X1", while
     * "pixel" and "Pixel" give "Pixel". If both are empty, they match, and the empty string is
     * returned unchanged.
     */
    private fun buildDeviceName(): String {
        val baseName =
            if (model.equals(manufacturer, ignoreCase = true)) {
                model
            } else {
                "$manufacturer $model"
            }
        return if (baseName.isNotEmpty()) {
            val firstChar = baseName[0]
            (if (firstChar.isLowerCase()) firstChar.titlecase(Locale.ROOT) else firstChar.toString()) +
                baseName.substring(1)
        } else {
            baseName
        }
    }

    fun startEnroll() {
        viewModelScope.launch {
            collectSafely { enroll() } fails { setFailure(it) }
        }
    }

    fun submit() {
        viewModelScope.launch {
            collectSafely { loadOrEnroll() } fails { setFailure(it) }
        }
    }

    /**
     * After a failed load the info is still null, so submit reloads. After a failed enroll the
     * info and Loaded details remain, so submit retries enrollment.
     */
    private suspend fun loadOrEnroll() {
        if (lormeLorInfo == null) {
            loadInfo()
        } else {
            enroll()
        }
    }

    private suspend fun enroll() {
        stateFlow.update {
            // Published before the use case runs so the UI shows progress while it suspends.
            it.copy(operation = UiState.Operation.EnrollmentInProgress)
        }
        enrollDeviceUnderManagementUseCase(lormeLorInfo!!)
        // Reached only if the enroll use case returns without throwing; a failure skips
        // navigation.
        navigateTo(ReviewConnectionDetailsScreen::class)
    }

    private suspend fun loadInfo() {
        stateFlow.update {
            it.copy(
                details = UiState.Details.Loading,
                operation =
                    UiState.Operation.LoadingInfoInProgress,
            )
        }
        val remoteInfo = obtainLormeLorInfoUseCase(WebAddress.parse(licenceKey))
        // Stored before the Loaded state is emitted, so a submit triggered by the new state
        // already takes the enroll branch.
        lormeLorInfo = remoteInfo
        stateFlow.update {
            it.copy(
                details = buildLoadedState(lormeLorInfo!!),
                operation = UiState.Operation.Idle,
            )
        }
    }

    fun buildLoadedState(lormeLorInfo: RemoteManagementInfo):
        UiState.Details.Loaded =
        UiState.Details.Loaded(
            lormeLorInfo.companyName,
            lormeLorInfo.licence,
            buildDeviceName(),
        )

    // Keeps loaded details on failure; a pending load falls back to None.
    private fun setFailure(ex: OperationException) =
        stateFlow.update {
            // The operation always becomes Failed with the exception's code, whichever step
            // failed.
            it.copy(
                details = it.details.takeUnless { details -> details is UiState.Details.Loading }
                    ?: UiState.Details.None,
                operation = UiState.Operation.Failed(ex.code),
            )
        }

    /**
     * Starts as Loading with an Idle operation, so the screen shows loading before loadInfo has
     * run.
     */
    data class UiState(
        val details: Details = Details.Loading,
        val operation: Operation = Operation.Idle,
    ) {
        sealed interface Details {
            data object Loading : Details

            data object None : Details

            data class Loaded(
                val companyName: String,
                val licence: String,
                val deviceName: String,
            ) : Details
        }

        sealed interface Operation {
            data object Idle : Operation

            data object LoadingInfoInProgress : Operation

            data object EnrollmentInProgress : Operation

            data class Failed(
                val errorCode: Long,
            ) : Operation
        }
    }
}
