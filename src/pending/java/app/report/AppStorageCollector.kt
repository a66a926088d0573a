/*
 * Produces the application-storage section of a report by measuring the app directory and an
 * optional external directory. render calls fetchSizes and then fetchFileCounts. Each creates its
 * own calculator, measures both paths and formats the per-path results with the file's
 * last-modified date. A null result from either calculator leaves its part of the section empty.
 */
package app.report

import app.data.TimedData
import app.data.TimedMap
import app.files.ReportBuilder
import app.files.ReportElement
import app.filesize.DirectorySizeCalculator
import app.filesize.FileSizeCalculator
import app.license.DateUtils2
import tu0.c
import java.io.File

class AppStorageCollector(
    private val appDir: File,
    private val externalDir: File?
) : ReportElement {

    private val sizeUnits = arrayOf("B", "KB", "MB")

    override suspend fun render(): String {
        return ReportBuilder().run {
            appendHeader("Application storage info")
            appendLine(fetchSizes())
            appendLine(fetchFileCounts())
            toString()
        }
    }

    private suspend fun fetchSizes(): String {
        val fileMeasure = FileSizeCalculator()
        val filesSizes = c(
            fileMeasure.measurePaths(appDir.absolutePath, externalDir?.absolutePath ?: "")
        )
        return formatSizes(filesSizes)
    }

    private suspend fun fetchFileCounts(): String {
        val fileMeasure = DirectorySizeCalculator()
        val filesSizes = c(
            fileMeasure.measurePaths(appDir.absolutePath, externalDir?.absolutePath ?: "")
        )
        return formatFileCounts(filesSizes)
    }

    /**
     * Divides by 1024 at most twice with integer division, so fractions are dropped and MB is the
     * largest unit. For example, 1536 gives "1 KB", and 5368709120 stops after two divisions at
     * "5120 MB".
     */
    private fun formatBytes(input: Long): String {
        var value = input
        var depth = 0
        while (value >= 1024 && depth < 2) {
            value /= 1024
            depth += 1
        }
        return value.toString() + " " + sizeUnits[depth]
    }

    private fun formatSizes(filesSizes: TimedData?): String {
        return ReportBuilder().run {
            filesSizes?.let { data ->
                appendField("App storage size:", "${data.timestamp} Bytes")
                data.data.forEach { (path, value) ->
                    appendLine(path)
                        .appendField("Last modified:", DateUtils2.formatDate(File(path).lastModified()))
                        .appendField("Size:", formatBytes((value as Number).toLong())).appendNewLine()
                }
            }
            toString()
        }
    }

    private fun formatFileCounts(filesSizes: app.data.TimedMap?): String {
        return ReportBuilder().run {
            filesSizes?.let { data ->
                appendField("App storage files count: ", "${data.timestamp}")
                data.data.forEach { (path, value) ->
                    appendLine(path)
                        .appendField("Last modified:", DateUtils2.formatDate(File(path).lastModified()))
                        .appendField("Files count:", value).appendNewLine()
                }
            }
            toString()
        }
    }

    companion object {}
}
