/*
 * Runs the settings backup work (copying incoming backup files, importing, exporting, sharing,
 * deleting and listing them, and applying a policy string) and reports each outcome as a command
 * through the CommandDispatcher. SettingsBackupManager does the file and export work. Each of its
 * public methods returns a Completable built with either the io or the main dispatcher, and the io
 * methods switch to main before dispatching. SettingsBackupCommands receives the annotated command
 * keys and URI events and forwards them to the manager. Its pendingImportFiles list is shared
 * state: saveExportedFile and the SET_ACTUAL_IMPORT_FILES handler replace it, and the
 * IMPORT_SETTINGS and SEND_FILES handlers read it.
 */
package app.di12

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.backup.BackupImporter
import app.backup.ConfigExporter
import app.backup.ExportConfigProvider
import app.backup.PolicySubmitter
import app.backup.StorageTarget
import app.backupmodel.BackupFileEntry
import app.backupmodel.ImportState
import threading.ConfigProvider as AppPreferences
import app.dispatch2.CommandDispatcher
import app.events3.EventKeys
import app.files.FileResolver
import app.files.UriResolver
import app.inject2.DependencyProvider
import app.links.UriEvents
import com.quanorix.framework.android.IAndroidApi
import app.licensing.logging.Logger2
import app.mdm.MdmCommandKeys
import com.quanorix.framework.commands.Command as Event
import app.settings.transfer.ActionKeys
import app.settings.transfer.ImportExportKeys
import com.quanorix.framework.commands.Handler
import io.reactivex.rxjava3.core.Completable
import featuremodules.BaseModule
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import settings2.BackupSettingsExporter
import settings2.SettingsChangeNotifier
import tu0.c_2
import tu0.h_2
import v6.a_2

/**
 * Holds no mutable state of its own, and the CommandDispatcher is looked up through
 * observeDependency on every dispatch rather than kept in a field.
 */
class SettingsBackupManager(
    private val context: Context,
    private val exporter: ConfigExporter,
    private val deviceInfo: ExportConfigProvider,
    private val storageChecker: BackupImporter,
    private val featurePolicy: PolicySubmitter,
    private val notifier: SettingsChangeNotifier,
    private val dispatchers: AppPreferences,
    private val logger: Logger2,
) : IAndroidApi, DependencyProvider {

    fun copyFile(destinationDir: File, sourceFile: File): Completable = h_2.b(dispatchers.io) {
        try {
            // mkdirs returns false when the directory already exists, so the error is raised only
            // when the path is still not a directory afterwards. For example, an existing export
            // folder gives false and then true, and the copy goes ahead.
            if (!destinationDir.mkdirs() && !destinationDir.isDirectory) {
                throw IOException("Failed to create import directory")
            }
            // The copy keeps the source file name and replaces any file of that name in the
            // destination; the copy's path, not the source's, is what gets published.
            val copiedFile = sourceFile.copyTo(File(destinationDir, sourceFile.name), overwrite = true)
            withContext(dispatchers.main) {
                // The file list is dispatched before the wizard command is posted, so the wizard
                // is started after its file selection has been handed over.
                sendEventInternal(
                    Event(
                        ActionKeys.setActualImportFilesKey,
                        listOf(copiedFile.absolutePath)
                    )
                )
                applyEvent(Event(ImportExportKeys.startImportWizard))
            }
        } catch (e: IOException) {
            // Only IOException is caught and logged with both paths; when creating the directory
            // or copying fails, the import wizard is not started.
            logger.errorPayloadThrowable("Failed to import user preferences file", e) {
                it.put("source", sourceFile.absolutePath)
                it.put("target", destinationDir.absolutePath)
            }
        }
    }

    fun importFromSdCard(file: File): Completable = h_2.b(dispatchers.main) {
        val success = storageChecker.importBackup(file, StorageTarget.BUSINESS)
        // Any false result from importBackup is reported as MISSING_SD_CARD; no other failure
        // state is produced.
        val result = if (success) ImportState.SUCCESS else ImportState.MISSING_SD_CARD

        applyEvent(Event(ImportExportKeys.importExportResult, result))
        if (success) {
            applyEvent(Event(EventKeys.importSuccess))
        }
        // Listeners are notified whether or not the import succeeded.
        notifier.notifyChanged()
    }

    /**
     * Resolved anew on each call, so every posted or sent command goes through this lookup.
     */
    private suspend fun getCommandDispatcher(): CommandDispatcher {
        return c_2.c(observeDependency(CommandDispatcher::class.java))
    }

    private suspend fun applyEvent(event: Event) {
        getCommandDispatcher().post(event)
    }

    /**
     * Uses send rather than post; within this class only copyFile calls it, for the file-list
     * command.
     */
    private suspend fun sendEventInternal(event: Event) = getCommandDispatcher().send(event)

    fun shareFiles(files: List<File>, packageName: String): Completable = h_2.b(dispatchers.io) {
        // Built from the app's own package name, not from the target packageName.
        val fileProviderAuthority = context.packageName + ".fileprovider"
        val fileUris = ArrayList<Uri>()
        for (file in files) {
            // One URI is collected per file in list order, so an empty list yields an intent with
            // an empty stream list.
            val uri = a_2.h(context, fileProviderAuthority, file)
            fileUris.add(uri)
        }
        withContext(dispatchers.main) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
            val shareIntent = Intent()
                .setAction("android.intent.action.SEND_MULTIPLE")
                .setType("text/plain")
                .putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris)
                .setPackage(packageName)
                .addFlags(0x10000001)
            // setPackage limits the intent to packageName; if no activity there can take it, the
            // failure is logged with the target and file paths and is not rethrown.
            try {
                context.startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                logger.errorPayloadThrowable("Failed to share user preferences", e) {
                    it.put("target", packageName)
                    it.put("files", files.joinToString { file -> file.absolutePath })
                }
            }
        }
    }


    fun deleteFilesAsync(files: List<File>): Completable = h_2.b(dispatchers.io) {
        for (file in files) {
            // delete also returns false for files that are already missing, so those are logged as
            // failures too; the loop carries on with the remaining files.
            if (!file.delete()) {
                logger.error("Failed to delete file: " + file.absolutePath)
            }
        }
    }

    fun exportSettings(): Completable = h_2.b(dispatchers.main) {
        // The built configuration is carried in the exportSuccess command as its string form;
        // nothing is written to a file here.
        val config = deviceInfo.buildConfiguration().toString()
        applyEvent(Event(EventKeys.exportSuccess, config))
    }

    fun exportToFile(targetFile: File): Completable = h_2.b(dispatchers.main) {
        val success = exporter.backupFile(targetFile, StorageTarget.BUSINESS)
        // Same mapping as in importFromSdCard: a false result from backupFile becomes
        // MISSING_SD_CARD.
        val stateCode = if (success) ImportState.SUCCESS else ImportState.MISSING_SD_CARD
        applyEvent(Event(ImportExportKeys.importExportResult, stateCode))
    }

    fun collectHistory(directory: File): Completable = h_2.b(dispatchers.io) {
        // listFiles yields null when the path is not a readable directory, and that becomes an
        // empty history. Entries are not filtered, so subdirectories are listed too. Sorting
        // ignores case, so b.eesa, A.eesa and C.eesa come out as A, b, C.
        val backupFiles = directory.listFiles()
            ?.sortedWith { f1, f2 -> f1.name.compareTo(f2.name, ignoreCase = true) }
            ?.map { BackupFileEntry(it.path, it.lastModified()) }
            ?: emptyList()

        // The list is built under the io dispatcher and posted from the main one.
        withContext(dispatchers.main) {
            applyEvent(Event(ImportExportKeys.importExportHistory, backupFiles))
        }
    }

    fun applyPolicy(policy: String): Completable = h_2.b(dispatchers.main) {
        // Only a successful submit posts a result. On false, no result command is posted, but
        // listeners are still notified below.
        if (featurePolicy.submit(policy)) {
            applyEvent(Event(ImportExportKeys.importExportResult, ImportState.SUCCESS))
        }
        notifier.notifyChanged()
    }

    /**
     * Command handler module that looks the manager up through resolve on every call and keeps
     * only the pending file list between commands.
     */
    class SettingsBackupCommands : BaseModule() {

        /**
         * Replaced as a whole and never appended to. It starts empty, so importing does nothing
         * and sharing sends no files until it is set.
         */
        private var pendingImportFiles = emptyList<String>()

        private fun saveExportedFile(file: File) {
            onSetImportFiles(listOf(file.absolutePath))
        }

        private fun isEesaUri(uri: Uri): Boolean {
            // The feature check runs first, so when the feature is off the UriResolver is never
            // consulted.
            if (!isFeatureEnabledSetting()) return false
            return resolve(UriResolver::class.java).getFileName(uri).endsWith(".eesa")
        }

        private fun getBackupManagerInstance(): SettingsBackupManager {
            return resolve(SettingsBackupManager::class.java)
        }

        private fun getExportDirectory(): String {
            return resolve(BackupSettingsExporter::class.java).getExportPath()
        }

        /**
         * Only URIs that pass isEesaUri reach the handler, which resolves each one to a File and
         * copies it into the export directory.
         */
        override fun onInit() {
            val subscription = resolve(UriEvents::class.java)
                .observeUris { isEesaUri(it) }
                .B0 { uri ->
                    val file = resolve(FileResolver::class.java).resolveFile(uri)
                    getBackupManagerInstance().copyFile(File(getExportDirectory()), file).G()
                }
            // The subscription is handed to addListener rather than kept in a field.
            addListener(subscription)
        }

        @Handler(declaredIn = ActionKeys::class, key = "DELETE_FILES")
        fun onDeleteFiles(paths: List<String>) {
            val files = paths.map { File(it) }
            getBackupManagerInstance().deleteFilesAsync(files).G()
        }

        @Handler(declaredIn = ActionKeys::class, key = "EXPORT_SETTINGS")
        fun onExportSettings() {
            getBackupManagerInstance().exportSettings().G()
        }

        @Handler(declaredIn = ActionKeys::class, key = "ENDPOINT_EXPORT_SETTINGS")
        fun onExportEndpointSettings(fileName: String) {
            // The .eesa suffix is always appended, so backup becomes backup.eesa inside the export
            // directory, and a name that already ends in .eesa gets the suffix twice.
            val file = File(getExportDirectory(), "$fileName.eesa")
            // The lambda given here stores the exported file as the pending list, which a
            // following SEND_FILES then shares.
            getBackupManagerInstance().exportToFile(file).H { saveExportedFile(file) }
        }

        @Handler(declaredIn = ActionKeys::class, key = "GET_HISTORY")
        fun onGetHistory() {
            getBackupManagerInstance().collectHistory(File(getExportDirectory())).G()
        }

        @Handler(declaredIn = MdmCommandKeys::class, key = "MDM_SERVER_APPLY_POLICY")
        fun onApplyPolicy(policy: String) {
            getBackupManagerInstance().applyPolicy(policy).G()
        }

        @Handler(declaredIn = ActionKeys::class, key = "IMPORT_SETTINGS")
        fun onImportSettings() {
            // Only the first pending path is imported and any further entries are ignored; an
            // empty list makes this a no-op.
            val firstFile = pendingImportFiles.firstOrNull()
            if (firstFile != null) {
                getBackupManagerInstance().importFromSdCard(File(firstFile)).G()
            }
        }

        @Handler(declaredIn = ActionKeys::class, key = "SEND_FILES")
        fun onSendFiles(targetPackage: String) {
            val files = pendingImportFiles.map { File(it) }
            getBackupManagerInstance().shareFiles(files, targetPackage).G()
        }

        @Handler(declaredIn = ActionKeys::class, key = "SET_ACTUAL_IMPORT_FILES")
        fun onSetImportFiles(file: List<String>) {
            // Replaces the previous selection entirely.
            pendingImportFiles = file
        }
    }
}
