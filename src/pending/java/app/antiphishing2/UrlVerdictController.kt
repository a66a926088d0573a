/*
 * Watches a stream of content pulled from apps and checks each URL found there for phishing,
 * malware or scams. `activate` collects the stream, dropping repeats of the same value within a
 * short window. Each remaining item passes through `ResultCollector` to `processResult`.
 * `processResult` checks whether the app and URL should be examined, records the URL, and then
 * tries a cloud check for social apps or a reputation lookup. A risky verdict goes through
 * `handleVerdict` to telemetry and `blockHandler`. The `paused` flag and the `recentUrls` buffer
 * are shared between this pipeline and the public accessors.
 */
package app.antiphishing2

import antiphishing2.AntiphishingContent
import app.activitylog.ActivityLogItem
import app.activitylog.ActivityLogRecorder
import com.quanorix.activitylog.ActivityLogId
import app.browser4.BrowserInfo
import app.browser4.BrowserLookup
import app.browser5.ExtractorManager
import app.browser5.ProviderStateHolder
import app.category.ItemCounter
import app.feature.ActivationListener
import com.quanorix.framework.android.IAndroidApi
import app.payload.di.UrlResolver
import app.riskcheck.result.CloudClient
import app.riskcheck.result.RiskResolutionRisky
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import com.quanorix.scamcore.next.entity.ResolveCategory
import content.ContentSource
import content.ExtractedContent
import fw.FeatureToggle
import h40.LoggerFactory
import application.toPackageName
import iw.Link
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.risk.BrilaVexSourceData
import java.util.Optional
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime

/**
 * UrlVerdictController monitors content provider values (eg. address-bar-urls)
 * and checks URLs found there.
 */
@OptIn(ExperimentalTime::class)
class UrlVerdictController(
  private val settings: UrlSettings,
  private val antiPhishingStore: AntiphishingSettingsRepository,
  private val eventSource: ExtractorManager,
  private val categoryRepository: ProviderStateHolder,
  private val reputationService: UrlResolver,
  private val urlApi: BrowserLookup,
  private val telemetryTracker: ActivityLogRecorder,
  private val visitedUrls: ItemCounter,
  private val blockHandler: AntiphishingController,
  private val featureToggle: FeatureToggle,
  private val notifier: Optional<Notifier>,
  private val cloudClient: CloudClient,
) : ActivationListener, IAndroidApi {
  /**
   * Receives every URL that passes the gating in `processResult`, whether or not it turns out
   * risky; `listRecentUrls` returns a snapshot of it.
   */
  private val recentUrls = TimedBuffer<String>(120_000)
  /**
   * While true, `ResultCollector` discards incoming items rather than queuing them, so URLs seen
   * during a pause are never checked.
   */
  private var paused = false

  companion object {
    /**
     * Window for repeat suppression, measured from the last item that passed. For example, the
     * same URL arriving at 0, 200 and 400 ms passes at 0, is dropped at 200, and passes again at
     * 400, since 400 − 0 ≥ 300.
     */
    private val TIMEOUT_MILLIS: Duration = 300.milliseconds
  }

  override fun activate(scope: CoroutineScope) {
    // Shared by both lambdas below and updated only in `onEach`, so it marks the last emitted
    // item, not the last received one.
    var lastCheck = Clock.System.now()
    scope.launch {
      eventSource.eventStream
        .asFlow()
        .distinctUntilChanged { older, newer ->
          if (older == newer) {
            // Equal values count as unchanged only when this time check holds
            Clock.System.now() - lastCheck < TIMEOUT_MILLIS
          } else {
            // A changed value always passes, whatever the time.
            false
          }
        }.onEach { lastCheck = Clock.System.now() }
        .collect(ResultCollector())
    }
  }

  override fun deactivate() {
    super<ActivationListener>.deactivate()
  }

  fun isPaused(): Boolean = paused

  fun listRecentUrls(): List<String> = recentUrls.snapshot()

  fun setPaused(paused: Boolean) {
    this.paused = paused
  }

  /**
   * An app with no provider config counts as not social.
   */
  private fun isSocial(browser: BrowserInfo): Boolean {
    val config = categoryRepository.findProvider(browser.packageName)
    return config?.getAppType() == ContentSource.SOCIAL
  }

  /**
   * The per-package counter goes up for every resolved verdict. CLEAN logs one scanned site with
   * aggregation. Any other category logs a blocked site with its domain.
   */
  private fun reportResolved(domain: String, category: ResolveCategory, browser: BrowserInfo) {
    visitedUrls.increment(browser.packageName)

    when (category) {
      ResolveCategory.CLEAN ->
        telemetryTracker.record(
          ActivityLogItem(ActivityLogId.WEB_SITES_SCANNED)
            .setAdditionalInfoNumber(1)
            .setDataAggregationEnabled(true),
        )
      else ->
        telemetryTracker.record(
          ActivityLogItem(ActivityLogId.WEB_SITES_BLOCKED).setAdditionalInfoString(domain),
        )
    }
  }

  /**
   * `coroutineScope` waits for the launched child, so `emit` suspends until the check finishes and
   * items are handled one at a time.
   */
  private suspend fun processResult(content: ExtractedContent) {
    coroutineScope {
      launch {
        val browser = urlApi.findBrowser(content.packageName).await()
        if (browser == null || content.type != ExtractedContent.ContentType.URL) {
          return@launch
        } else if (!shouldCheckUrl(browser)) {
          return@launch
        }

        // Recorded before the cloud check, so URLs flagged by the cloud also appear in the list.
        recentUrls.add(content.content)

        // A risky cloud answer notifies and skips the reputation lookup. Otherwise the URL still
        // falls through to `resolveUrl`.
        if (featureToggle.isEnabled && !notifier.isEmpty && isSocial(browser)) {
          if (queryCloud(content.content, browser)) {
            return@launch notifier.get().notifyThreat(content.content)
          }
        }

        resolveUrl(content.content, browser)
      }
    }
  }

  private suspend fun handleVerdict(content: AntiphishingContent) {
    when (content.category) {
      ResolveCategory.CLEAN ->
        reportResolved(
          content.domain,
          content.category,
          content.browser,
        )
      // These three categories are the only ones handed to `blockHandler`, and only after being
      // reported.
      ResolveCategory.MALWARE,
      ResolveCategory.PHISHING,
      ResolveCategory.SCAM,
      -> {
        reportResolved(
          content.domain,
          content.category,
          content.browser,
        )
        blockHandler.handleContent(content)
      }
      else ->
        LoggerFactory
          .getLogger()
          .withClass(UrlVerdictController::class.java)
          .withField("URL", content.domain)
          .withField("domain", content.host)
          .error("Url could not be resolved")
    }
  }

  private suspend fun resolveUrl(
    domain: String,
    browser: BrowserInfo,
  ) {
    // Runs outside the try, so a failure here is not turned into an UNRESOLVED verdict.
    val host = reputationService.extractHost(domain)
    val result =
      try {
        // Any Throwable becomes UNRESOLVED, which `handleVerdict` logs as an error without
        // touching counters or telemetry.
        reputationService.resolve(domain)
      } catch (e: Throwable) {
        LoggerFactory
          .getErrorLogger()
          .withClass(UrlVerdictController::class.java)
          .withThrowable(e)
          .error("c02c5fef644f34970922f33d54a81c7efda7e5b0fab0eea2ff32e1e84fece52a")
        UrlResolver.ResolverResult(ResolveCategory.UNRESOLVED, null)
      }
    handleVerdict(AntiphishingContent(domain, host, browser, result.category, result.ipAddress))
  }

  /**
   * Checks run in order: exclusion first, then the per-app toggle, then the setting for the app's
   * source type. An app with no known type uses the default setting.
   */
  private suspend fun shouldCheckUrl(browser: BrowserInfo): Boolean {
    if (categoryRepository.isExcluded(browser)) {
      return false
    } else if (!antiPhishingStore.isAppEnabled(browser.packageName.toPackageName())) {
      return false
    }

    val config = categoryRepository.findProvider(browser.packageName)
    return when (config?.getAppType()) {
      ContentSource.BROWSER -> settings.isBrowserEnabled()
      ContentSource.SOCIAL -> settings.isSocialEnabled()
      else -> settings.isDefaultEnabled()
    }
  }

  private suspend fun queryCloud(
    domain: String,
    browser: BrowserInfo,
  ): Boolean {
    val sourceData =
      BrilaVexSourceData(
        Link(domain),
        browser.packageName.toPackageName(),
        null,
      )
    // Only a `RiskResolutionRisky` result counts as a threat; any other result lets the caller
    // continue to the reputation lookup.
    return cloudClient.query(sourceData) is RiskResolutionRisky
  }

  /**
   * Bridges the flow to `processResult`, reading the pause flag at the moment each item arrives.
   */
  private inner class ResultCollector : FlowCollector<ExtractedContent> {
    override suspend fun emit(value: ExtractedContent) {
      if (!isPaused()) {
        processResult(value)
      }
    }
  }
}
