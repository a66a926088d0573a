package app.activation.commands

import ap0.b_2
import app.command4.PendingCommand.BaseCommand
import app.command4.PendingCommand.ByteArrayCommand
import app.command4.PendingCommand.ExecutionResult
import app.commands.CommandHandler
import app.license.LicenseServer
import app.locator.Service2
import app.logs.LogCodes
import app.preferences.AppPreferences
import bq0.a_2
import cp0.m_2
import cp0.w_2
import device2.FileUtils
import functional2.j_2
import java.io.File
import storage2.StoragePaths
import tu0.r_2

class OfflineLicenseStore(
    private val server: LicenseServer,
    private val storage: StoragePaths,
    private val source: AppPreferences
) : CommandHandler, Service2 {

    // Writes the license bytes to a temporary file and hands its path to the server.
    override fun handle(cmd: BaseCommand): m_2<ExecutionResult> {
        // Any command other than ByteArrayCommand fails this cast with ClassCastException, so only
        // those should be routed here.
        val license = cmd as ByteArrayCommand

        return writeLicenseAsync(
            license.getBytes()
        ).t { path ->
            r_2.b(source.rxContext()) {
                server.importLicense(path)
            }
        }
            .A(SuccessMapper)
            .F(::toError)
            .R()
    }

    private fun writeLicenseFile(logLocation: ByteArray): String {
        // The file name is fixed, so each import overwrites the previous temporary license in the
        // cache path.
        val logFile = File(storage.getCachePath(), "offlineLicense.tmp")
        FileUtils.writeBytes(logFile.canonicalPath, logLocation)
        // The same canonical path that was written is returned, so the server reads exactly this
        // file.
        return logFile.canonicalPath
    }

    fun writeLicenseAsync(logLocation: ByteArray): w_2<String> {
        return w_2.x {
            writeLicenseFile(logLocation)
        }.P(a_2.d())
            .C(b_2.d())
    }

    /**
     * Every failure maps to the single offlineLicenseError code, whatever the cause.
     */
    private fun toError(e: Throwable): ExecutionResult {
        return ExecutionResult.FailedResult(LogCodes.offlineLicenseError)
    }

    /**
     * A successful import is reported as SkippedResult.
     */
    private object SuccessMapper : j_2<Unit, ExecutionResult> {
        override fun apply(unit: Unit): ExecutionResult {
            return ExecutionResult.SkippedResult.instance
        }
    }

    companion object
}
