package com.quanorix.next.feature.installreferrer

/**
 * What reading the Play install referrer gave.
 */
sealed class InstallReferrerEvent {
    /** The store answered with a non-empty referrer. */
    data class Result(val referrer: String) : InstallReferrerEvent()
}
