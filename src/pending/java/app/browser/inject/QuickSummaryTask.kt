/*
 * Builds a quick summary by appending each ReportElement's rendered text in list order, back to
 * back with no separator. An element whose render throws is logged and skipped, so the others
 * still appear, and an empty list yields an empty string.
 */
package app.browser.inject

import threading.ConfigProvider
import app.files.ReportElement
import app.files.TextFileStore
import com.quanorix.logger.loggerv2.Logger

class QuickSummaryTask(
    private val providers: List<ReportElement>,
    configProvider: ConfigProvider
) : TextFileStore("quick_summary", configProvider) {

    override suspend fun render(): String = StringBuilder().apply {
        providers.forEach { provider ->
            try {
                append(provider.render())
            } catch (ex: Exception) {
                Logger.asError()
                    .set(QuickSummaryTask::class.java)
                    .set(ex)
                    .set("provider:", provider)
                    .log("5f20c87d3dba2d310bf344a61fbf1d93208b470b7a6383c165f9a31459208261")
            }
        }
    }.toString()
}
