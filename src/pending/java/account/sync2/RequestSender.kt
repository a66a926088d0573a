/*
 * Sends a license request through the request handler, optionally with a locally loaded file. Only
 * a result reporting a changed license goes on to the response processor. A LicenseException
 * raised while processing is logged silently, then rethrown wrapped in an OperationException, so
 * callers get one error type.
 */
package account.sync2

import licensefile.HttpResponse
import licensefile.LicenseException
import licensefile.Transport
import licenseupdate.LicenseUpdate
import app.licensing.logging.Logger2
import app.flow8.OperationException
import remote.RequestHandler
import runmode.RunMode

class RequestSender(
    private val requestHandler: RequestHandler,
    private val responseProcessor: HttpResponse,
    private val transport: Transport,
    private val errorReporter: Logger2
) {
    suspend fun sendRequest(
        key: String,
        skipLoad: Boolean = true,
        mode: RunMode = RunMode.RUN_NOW
    ) {
        // With skipLoad no locally loaded file is passed to the handler
        val file = if (skipLoad) null else transport.load()
        val result = requestHandler.handle(key, file, mode)
        // Any other result type ends the call quietly, without processing.
        if (result !is LicenseUpdate.LicenseResult.LicenseChanged) return
        try {
            responseProcessor.process(result.licenseData)
        } catch (e: LicenseException) {
            errorReporter.silentErrorThrowable("e88e7ff4c598918080917e539206f499c11f0b8c0b5eb369caa211b480b95471", e)
            // The original LicenseException is kept as the cause.
            throw OperationException(542199811, e)
        }
    }
}
