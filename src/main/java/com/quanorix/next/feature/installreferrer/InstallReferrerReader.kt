package com.quanorix.next.feature.installreferrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the install referrer from the Play store through a new client on each call.
 */
class InstallReferrerReader(private val context: Context) {

    /**
     * The referrer, or null when the store does not answer OK or answers with an empty one.
     */
    suspend fun read(): String? = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(context).build()
        continuation.invokeOnCancellation {
            try {
                client.endConnection()
            } catch (e: IllegalArgumentException) {
                // ignored
            }
        }
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        client.installReferrer?.installReferrer
                    } catch (e: RemoteException) {
                        null
                    }
                } else {
                    null
                }
                try {
                    client.endConnection()
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
                if (continuation.isActive) {
                    continuation.resume(referrer?.takeUnless { it.isEmpty() })
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                try {
                    client.endConnection()
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        })
    }
}
