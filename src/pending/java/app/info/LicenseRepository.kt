/*
 * Exposes license operations as RxJava types built from coroutine code run on
 * dispatchers.context(). observeLicense runs the License pipeline step. observeStatus adapts
 * LicenseStatusFlow's Boolean state through LicenseStatusFlow2. saveVersion writes the version
 * into the DataStore through CacheHelper and then works on the terms of use change flow.
 */
package app.info

import com.quanorix.framework.android.IAndroidApi
import app.pipeline2.Pipeline
import app.termsofuse.TermsOfUseChecker
import jn.PipelineStep
import datastore.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.core.DataStore
import yo.ActivationState
import zn.CoroutineContextProvider

class LicenseRepository(
    private val entryPoint: Pipeline,
    private val settingsDao: DataStore<AppState>,
    private val licenseStatusFlow: LicenseStatusFlow,
    private val licenseSource: TermsOfUseChecker,
    private val dispatchers: CoroutineContextProvider
) : IAndroidApi {

    fun observeLicense(): io.reactivex.rxjava3.core.Completable {
        return tu0.h_2.b(dispatchers.context()) {
            val pipeline = entryPoint
            pipeline.runSteps(PipelineStep.License, true)
        }
    }

    fun observeStatus(): io.reactivex.rxjava3.core.Observable<Boolean> {
        return tu0.k_2.d(LicenseStatusFlow2(licenseStatusFlow.state), dispatchers.context())
    }

    // Stores the version, then waits on the terms of use changes.
    fun saveVersion(version: String): io.reactivex.rxjava3.core.Completable {
        return tu0.h_2.b(dispatchers.context()) {
            // Runs before the change-type flow is touched, so the stored version is in place
            // before any change is awaited.
            storeVersion(version)
            val flow = ou0.i_2.s(licenseSource.observeChangeType(), 1)
            ou0.i_2.A(flow)
        }
    }

    private suspend fun storeVersion(version: String) {
        // For version "2" this stores { "version":"2" } under CachedTouVersionKey, replacing the
        // first earlier entry with that key.
        CacheHelper.saveValue(settingsDao, "CachedTouVersionKey", "{ \"version\":\"$version\" }")
    }

    /**
     * Wraps any upstream flow and maps each of its values to a Boolean as it is collected.
     */
    class LicenseStatusFlow2(private val upstream: Flow<*>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LicenseStatusCollector(collector))
        }

        private class LicenseStatusCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Every upstream value must be an ActivationState, or the cast throws
                // ClassCastException. ACTIVE maps to true and every other state maps to false.
                downstream.emit((value as ActivationState) == ActivationState.ACTIVE)
            }
        }
    }
}
