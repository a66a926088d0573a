package app.antiphishing2

import antiphishing2.AntiphishingContent
import antiphishing3.ActivityBrowserLauncher
import antiphishing3.AppLaunchPresenter
import antiphishing3.BrowserLauncher
import antiphishing3.UrlBrowserLauncher
import app.browser.LaunchMode
import app.browser4.BrowserInfo
import app.browser5.ProviderStateHolder

/**
 * Decides which presenter handles a given verdict, together with a launcher chosen by how the
 * content's browser is launched. The launcher is picked via [resolveTarget].
 */
class VerdictRouter(
    private val service: ProviderStateHolder,
    private val resolver: AntiphishingPresenter.PresenterFactory,
    private val urlHandler: UrlBrowserLauncher.Factory,
    private val fallbackHandler: ActivityBrowserLauncher.Factory,
    private val blockHandler: AppLaunchPresenter.Factory
) {
    /** Creates the [AntiphishingPresenter] for [content] with a launcher for its browser. */
    suspend fun route(content: AntiphishingContent): AntiphishingPresenter {
        val browser = content.browser
        // extractedContent may be null; only the IN_APP launcher receives it as the URL.
        val launcher = resolveTarget(browser, content.extractedContent)
        return resolver.create(browser, content, launcher)
    }

    /**
     * Picks a [BrowserLauncher] for [browser] by its launch mode: [LaunchMode.IN_APP] gets a
     * [UrlBrowserLauncher] for [url], [LaunchMode.ACTIVITY_WITH_INTENT] an [AppLaunchPresenter]
     * and anything else an [ActivityBrowserLauncher].
     */
    suspend fun resolveTarget(browser: BrowserInfo, url: String?): BrowserLauncher =
        when (service.fetchFor(browser.packageName)?.launchMode) {
            // A null state from fetchFor has no launch mode and falls to the else branch, so
            // unknown packages get an ActivityBrowserLauncher.
            LaunchMode.IN_APP -> urlHandler.create(browser, url)
            LaunchMode.ACTIVITY_WITH_INTENT -> blockHandler.create(browser)
            else -> fallbackHandler.create(browser)
        }
}
