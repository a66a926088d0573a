/*
 * Copies a subclass-supplied list of files and directories into a folder named after this section
 * under the render prefix. render builds the destination folder path, asks listFiles2 for the
 * sources and copies each entry, all on the dispatcher taken from the config provider. A failure
 * on one entry is logged and the loop continues with the next, so one bad file does not stop the
 * rest.
 */
package app.files

import com.quanorix.utilities.FileUtils
import java.io.File
import kotlinx.coroutines.withContext
import com.quanorix.logger.loggerv2.Logger
import threading.ConfigProvider as AppPreferences

internal abstract class DirectoryCopier(
    private val name: String,
    private val dispatchers: AppPreferences
) : NamedReportSection {

    abstract suspend fun listFiles2(): List<File>

    fun List<File>.copyFilesToDir2(dirPath: String) {
        forEach { file ->
            try {
                // The name is appended directly to dirPath, so dirPath must end with a separator;
                // with dirPath "out/logs/" and file "a.txt" the target is "out/logs/a.txt".
                val destFile = File(dirPath + file.name)
                if (file.isDirectory) {
                    FileUtils.copyDirectory(file, destFile)
                } else {
                    // Parents must exist first, because createNewFile throws if the parent folder
                    // is missing.
                    FileUtils.createParentDirsIfNeeded(destFile)
                    destFile.createNewFile()
                    FileUtils.copyFile(file, destFile)
                }
            } catch (ex: Exception) {
                Logger.asError().set(this@DirectoryCopier.javaClass).set(ex)
                    .log("copyFilesToDir() failed")
            }
        }
    }

    override suspend fun render(prefix: String) {
        withContext(dispatchers.dispatcher) {
            listFiles2().copyFilesToDir2(prefix + name + File.separator)
        }
    }
}
