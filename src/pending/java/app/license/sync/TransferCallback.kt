/*
 * Turns transfer listener callbacks into a resumed coroutine. Completion and failure both resume
 * with Unit, so the suspended caller cannot tell them apart.
 */
package app.license.sync

import app.transfer.TransferClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

public class TransferCallback(private val continuation: Continuation<Unit>): TransferClient.TransferListener {

    override fun onComplete(client: TransferClient?, state: TransferClient.TransferState?) {
        continuation.resume(Unit)
    }

    override fun onFailure(client: TransferClient?) {
        continuation.resume(Unit)
    }
}
