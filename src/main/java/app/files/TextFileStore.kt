/*
 * Writes a section's rendered text to a ".txt" file named after the section under the prefix.
 */
package app.files

import threading.ConfigProvider
import java.io.File
import kotlinx.coroutines.withContext

abstract class TextFileStore(
    private val name: String,
    private val dispatchers: ConfigProvider
) : ReportSection, NamedReportSection {

    /**
     * Kotlin's writeText replaces any existing content and uses UTF-8.
     */
    suspend fun writeText(path: String, text: String) = withContext(dispatchers.dispatcher) {
        File(path).writeText(text)
    }

    override suspend fun render(prefix: String) {
        // For example, prefix "out/" and name "env" give "out/env.txt".
        val path = prefix + name + ".txt"
        // render() must return a String here, or the cast throws ClassCastException.
        val text = render() as String
        writeText(path, text)
    }
}
