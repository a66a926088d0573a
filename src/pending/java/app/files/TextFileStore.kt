package app.files

import config.ConfigProvider
import java.io.File
import kotlinx.coroutines.withContext

abstract class TextFileStore(
    private val name: String,
    private val dispatchers: ConfigProvider
) : ReportSection, NamedReportSection {

    suspend fun writeText(path: String, text: String) = withContext(dispatchers.ioDispatcher()) {
        File(path).writeText(text)
    }

    override suspend fun render2(prefix: String) {
        // No separator is added, so prefix must end with one: "out/" plus "log" gives
        // "out/log.txt".
        val path = prefix + name + ".txt"
        val text = render()
        writeText(path, text)
    }
}
