/*
 * Assembles a plain-text diagnostics report that TextFileStore keeps under the name
 * "configuration". render fills a ReportBuilder in a fixed section order: runtime stats, the task
 * executor's state dump, the build version, a top snapshot, and the executor's thread dump. The
 * executor comes from observeDependency and is awaited inside render, so the report waits until it
 * is available.
 */
package app.browser.inject

import threading.ConfigProvider
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider as ProfileSource
import app.diagnostics.RuntimeStatsReport
import app.files.ReportBuilder
import app.files.TextFileStore
import app.inject2.DependencyProvider
import app.runtime.TaskExecutor
import device2.FileUtils
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class ConfigurationDiagnosticsTask(
    private val appVersion: ProfileSource,
    private val configProvider: ConfigProvider
) : TextFileStore("configuration", configProvider), DependencyProvider {

    override suspend fun render(): String {
        // The same source is mapped and awaited twice below, so the task and thread sections come
        // from separate awaits rather than one shared snapshot.
        val executor = observeDependency(TaskExecutor::class.java)
        return ReportBuilder().apply {
            appendNewLine()
            appendHeader("Performance monitor")
            appendLine(RuntimeStatsReport.build())
            appendHeader("Application running tasks")
            appendLine(
                executor
                    .map(TaskTitleSelector)
                    .await()
            )
            appendHeader("Application version")
            appendField("Version: ", appVersion.buildVersion)
            appendHeader("Running processes Info")
            appendLine(readTopOutput())
            appendHeader("Application threads")
            appendLine(
                executor
                    .map(TaskNameSelector)
                    .await()
            )
        }.toString()
    }

    object TaskTitleSelector : Function<TaskExecutor, String> {
        override fun apply(t: TaskExecutor): String = t.dumpState()
    }

    private object TaskNameSelector : Function<TaskExecutor, String> {
        override fun apply(t: TaskExecutor): String = t.dumpThreads()
    }

    /**
     * The shell command runs on the provider's dispatcher, so its blocking read happens off the
     * caller's context. The "-n 1" flag asks top for one iteration, so the call returns.
     */
    private suspend fun readTopOutput(): String = withContext(configProvider.dispatcher) {
        FileUtils.execCommand("top -m 50 -n 1").trim()
    }

    companion object
}
