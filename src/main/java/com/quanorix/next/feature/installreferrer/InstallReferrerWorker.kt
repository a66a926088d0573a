package com.quanorix.next.feature.installreferrer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

/**
 * Reads the install referrer once; the referrer is the work's output under [KEY_REFERRER].
 */
class InstallReferrerWorker(
    context: Context,
    params: WorkerParameters,
    private val reader: InstallReferrerReader
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val referrer = reader.read() ?: return Result.failure()
        return Result.success(workDataOf(KEY_REFERRER to referrer))
    }

    companion object {
        const val KEY_REFERRER = "referrer"
    }
}
