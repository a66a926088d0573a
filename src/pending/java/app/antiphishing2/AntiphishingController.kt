package app.antiphishing2

import antiphishing2.AntiphishingContent
import antiphishing2.MessageKey
import antiphishing2.ScanRecord
import app.data.WarningChoice
import app.feature.ActivationListener
import app.protection.ProtectionController
import app.records.RecordRepository
import app.webserver.LocalWebServer
import com.quanorix.scamcore.next.entity.ResolveCategory
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Log
import tu0.c

/**
 * Coordinates the anti-phishing flow. Accepts verdicts via [handleContent] and drives the local
 * web server + presenter pipeline to render the resulting page.
 */
class AntiphishingController(
    private val eventSink: RecordRepository,
    private val settings: ProtectionController,
    private val proxyServer: LocalWebServer,
    private val router: VerdictRouter
) : ActivationListener {

    /**
     * Null until publishResult runs, so reportAction does nothing before a result exists.
     */
    private var lastResult: ScanRecord? = null
    /**
     * Set only by handleContent; showPage or publishResult called earlier throws.
     */
    private lateinit var handledContent: AntiphishingContent
    private var job: Job? = null

    override fun activate(scope: CoroutineScope) {
        job = scope.launch {
            try {
                // An IOException is logged and swallowed, so the job completes whether the start
                // succeeded or failed.
                proxyServer.startAsync(ANTIPHISHING_SERVER_ID, 0).c()
            } catch (e: IOException) {
                Log.get().forClass(javaClass).withThrowable(e)
                    .error("e04dc33ab64c35a7febb67a899478618f82c15534b06ff595b6e17bb25960a2c")
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
        proxyServer.requestStop()
    }

    /** Stores a record of the handled content with the LEAVE choice and keeps it for later updates. */
    fun publishResult() {
        if (this::handledContent.isInitialized) {
            val record = ScanRecord(
                handledContent.extractedContent,
                System.currentTimeMillis(),
                handledContent.category,
                handledContent.browser.packageName,
                WarningChoice.LEAVE,
                handledContent.ipAddress
            )
            // The record is kept below even though this call is asynchronous.
            eventSink.deleteAsync(record)
            lastResult = record
        } else {
            error("No web page currently handled")
        }
    }

    /** Shows the antiphishing block page and records the handled content. */
    suspend fun runCheck() {
        showPage(MessageKey.ANTIPHISHING_BLOCK)
        publishResult()
    }

    /**
     * Starts the local server if needed, resolves a presenter for the currently handled verdict,
     * wires it to the server's request stream, and passes it [key].
     */
    suspend fun showPage(key: MessageKey) {
        val presenter = router.route(handledContent)
        // True only once activate's job has completed; a null job (activate never called) or one
        // still running takes the startAsync path below.
        val alreadyRunning = job?.isActive == false
        if (alreadyRunning) {
            // With no request stream, the presenter still gets the key but is never subscribed.
            proxyServer.requests?.let { presenter.subscribe(it) }
            presenter.handleAction(key)
            return
        }
        try {
            val destinationObservable = proxyServer.startAsync(ANTIPHISHING_SERVER_ID, 0).c()
            presenter.subscribe(destinationObservable)
            presenter.handleAction(key)
        } catch (e: IOException) {
            Log.get().forClass(AntiphishingController::class.java).withThrowable(e)
                .error("b88e134e51292ac3ce4d6fdea03b8a6dcf9ea96ab46ab38ec6b4b081725bf7f4")
        }
    }

    /**
     * Entry point for a fresh verdict. Scam content shows the PUA prompt unless a protection mode
     * is already set; in every other case the block page is shown right away.
     */
    suspend fun handleContent(content: AntiphishingContent) {
        // Must be assigned first, because runCheck and showPage read it through the router.
        handledContent = content
        val needsModePrompt = content.category == ResolveCategory.SCAM
        if (!needsModePrompt) {
            runCheck()
            return
        }
        // Only SCAM content reaches this check; every other category already went to the block
        // page.
        if (settings.isModeSet()) {
            runCheck()
        } else {
            showPage(MessageKey.PUA_PROMPT)
        }
    }

    fun setEnabled(enabled: Boolean) {
        settings.setEnabled(enabled)
    }

    fun reportAction(action: WarningChoice) {
        // The local copy lets the mutable property be smart-cast to non-null.
        val lastResult = lastResult
        if (lastResult != null) {
            lastResult.action = action
            eventSink.updateAsync(lastResult)
        }
    }

    fun buildUrl(resource: MessageKey): String {
        val address = "http://$localBaseUrl${resource.path}"
        return address
    }

    val localBaseUrl: String
        get() = "127.0.0.1:${proxyServer.port}/"

    companion object {
        private const val ANTIPHISHING_SERVER_ID = "antiphishing"
    }
}
