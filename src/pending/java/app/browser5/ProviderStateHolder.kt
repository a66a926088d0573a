/*
 * Holds the latest BrowserConfigurations from a BrowserConfigProvider and answers per-app lookups
 * against it. Subscribing to buildStateStream triggers refresh, which subscribes to the source
 * once; refresh stores only non-empty configurations with a higher version and emits that version
 * through stateSubject. The query methods read currentState, so they see EMPTY until a stream
 * subscription or fetchFor has loaded data. filterTypes limits which content source types count,
 * and an empty set admits every type.
 */
package app.browser5

import android.os.Build
import app.accessibility.matching.MatchingStrategy
import app.browser.BrowserConfig
import app.browser.BrowserConfigProvider
import app.browser.BrowserConfigurations
import app.browser.VersionInfo
import app.browser4.BrowserInfo
import com.quanorix.framework.android.IAndroidApi
import com.quanorix.logger.loggerv2.Logger
import content.ContentSource
import com.quanorix.commoncore.androidapi.DeviceInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.awaitFirst

class ProviderStateHolder(
    private val source: BrowserConfigProvider,
    private val filterTypes: Set<ContentSource>,
    private val clientOptions: DeviceInfo.DeviceType
) : IAndroidApi {

    /**
     * Starts disposed so the first refresh always subscribes to the source.
     */
    private var disposable: Disposable = Disposable.disposed()
    /**
     * Subscribers get the latest version at once; the seed is filtered out in buildStateStream
     * unless positive.
     */
    private val stateSubject = BehaviorSubject.createDefault(BrowserConfigurations.EMPTY.version)
    /**
     * The subject is exposed unfiltered, so getStateFlow also delivers the seed version, unlike
     * buildStateStream.
     */
    private val stateStream = stateSubject as Observable<Int>
    private var currentState: BrowserConfigurations = BrowserConfigurations.EMPTY

    /**
     * Looks up the package name first, then the version code for this device type; returns null
     * when either lookup misses.
     */
    fun resolveProvider(app: BrowserInfo): VersionInfo? =
        currentState.findBrowser(app.packageName)?.findVersion(app.versionCode, clientOptions)

    fun getStateId() = currentState.version

    fun getStateFlow() = stateStream

    fun filterSupported(list: List<BrowserInfo>) = list.filter { isAvailableFor(it) }

    fun createItemFor(
        app: BrowserInfo,
        matchType: MatchingStrategy.MatchType,
        priority: Int
    ) = resolveProvider(app)?.findConfiguration(matchType, priority)

    fun createItem(
        app: BrowserInfo,
        strategy: MatchingStrategy
    ) = createItemFor(app, strategy.matchType, strategy.priority)

    /**
     * Waits for the first positive version, then builds the package set from currentState at that
     * moment rather than from the emitted value.
     */
    fun observeAvailableItems() = buildStateStream()
        .firstOrError()
        .flatMap {
            Single.fromCallable {
                currentState.browsers
                    .filter { isInFilter(it.appType) }
                    .map { it.packageName }
                    .toSet()
            }
        }

    fun isEnabledFor(app: BrowserInfo) =
        resolveProvider(app)?.hasAntiphishing() ?: false

    /**
     * Unknown apps count as hidden, while isEnabledFor treats them as disabled.
     */
    fun isHiddenFor(app: BrowserInfo) =
        resolveProvider(app)?.hasFullSupport() ?: true

    fun isInFilter(type: ContentSource) =
        filterTypes.isEmpty() || filterTypes.contains(type)

    /**
     * An app outside filterTypes, or whose sinceAndroid is above the device's SDK_INT, returns
     * false before any version lookup is attempted.
     */
    fun isAvailableFor(app: BrowserInfo): Boolean = currentState.findBrowser(app.packageName)
        ?.takeIf { isInFilter(it.appType) && Build.VERSION.SDK_INT >= it.sinceAndroid }
        ?.run { resolveProvider(app) }
        ?.isSupported
        ?: false

    fun buildStateStream() = stateSubject
        .filter(PositiveCountPredicate)
        .doOnSubscribe { refresh() }
        // Disposes whichever source subscription is current at dispose time
        .doOnDispose { disposable.dispose() }

    private fun setState(state: BrowserConfigurations) {
        // Assigned before emitting so subscribers reading currentState see the new configuration.
        currentState = state
        stateSubject.onNext(state.version)
    }

    fun checkState(state: BrowserConfigurations) {
    }

    /**
     * At most one source subscription is live at a time; later subscribers to buildStateStream
     * reuse it until it is disposed.
     */
    private fun refresh() {
        if (disposable.isDisposed) {
            disposable = source.observe()
                .subscribe({ state ->
                    if (state != BrowserConfigurations.EMPTY && state.version > currentState.version) {
                        setState(state)
                    }
                }, { ex ->
                    Logger.asError()
                        .set(javaClass)
                        .set(ex)
                        .log("9284b60ea37a8a8d0a5dc844cf9ce8c385e89f79c1dc3e976424a22966cb588d")
                })
        }
    }

    /**
     * When a configuration is already loaded, the answer comes straight from it without contacting
     * the source.
     */
    suspend fun fetchFor(name: String): BrowserConfig? {
        if (currentState == BrowserConfigurations.EMPTY) {
            // Takes the first emission and sets it without the version check used in refresh.
            val state = source.observe().awaitFirst()
            setState(state)
        }
        return findProvider(name)
    }

    fun findProvider(name: String) = currentState.findBrowser(name)

    private object PositiveCountPredicate : Predicate<Int> {
        // Versions of zero or below are dropped, which keeps the seed out of buildStateStream when
        // it is not positive.
        override fun test(t: Int) = t > 0
    }
}
