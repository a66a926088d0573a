/*
 * Builds a StackTraceElement for a coroutine continuation from its DebugMetadata annotation and
 * its current label.
 */
@file:JvmName("f_2")

package pq0

import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Helpers to expose stack trace elements for coroutine continuations.
 */
fun a(continuation: a_2): DebugMetadata? {
    return continuation.javaClass.getAnnotation(DebugMetadata::class.java)
}

fun b(continuation: a_2): Int {
    return try {
        // Reads the private label reflectively. A stored label of 3 gives index 2, and a failed
        // lookup gives -1.
        val field = continuation.javaClass.getDeclaredField("label")
        field.isAccessible = true
        (field.get(continuation) as? Int ?: 0) - 1
    } catch (e: Exception) {
        -1
    }
}

fun c(continuation: a_2): StackTraceElement? {
    val metadata = a(continuation) ?: return null

    if (metadata.v < 1) return null

    val label = b(continuation)
    // A negative label gives line -1 instead of indexing the array.
    val lineNumber = if (label < 0) -1 else metadata.l[label]

    val sourceFile = metadata.f
    val methodName = metadata.m

    val callingClass = h_2.a.b(continuation)
    val className = if (callingClass != null) {
        "$callingClass/${metadata.c}"
    } else {
        metadata.c
    }

    return StackTraceElement(className, methodName, sourceFile, lineNumber)
}
