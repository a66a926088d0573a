/*
 * Builds keyed arguments in a ParamWriter through chained setters, then passes them with a command
 * id to NativeCommandExecutor.executeCommand on a coroutine context. Setters must come before run,
 * because run sets a flag that makes every later setter throw IllegalStateException.
 */
package app.command2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import threading.ConfigProvider

/**
 * Collects the arguments of a command and executes it.
 *
 * Arguments can no longer be changed once the command has been run.
 */
class CommandRunner(
    private val builder: NativeCommandExecutor,
    private val config: ConfigProvider
) {

    private val arguments = ParamWriter()

    private var executed = false

    private fun ensureNotExecuted() {
        check(!executed) { "You can't modify arguments after execution" }
    }

    suspend fun run(commandId: Int, context: CoroutineContext? = null): NativeCallResult {
        // This is set before switching context, so the arguments stay locked even if execution
        // throws.
        executed = true
        // Uses the ConfigProvider dispatcher when the caller passes no context.
        return withContext(context ?: config.dispatcher) {
            builder.executeCommand(
                NativeCallData(commandId, arguments)
            )
        }
    }

    fun setInt(key: Int, value: Int): CommandRunner {
        ensureNotExecuted()
        arguments.putInt2(key, value)
        return this
    }

    fun setString(key: Int, value: String): CommandRunner {
        ensureNotExecuted()
        arguments.putString(key, value)
        return this
    }

    fun setStringList(key: Int, values: Collection<String>): CommandRunner {
        ensureNotExecuted()
        // Converts the collection to an array and delegates, where the same guard runs again.
        return setStringArray(key, values.toTypedArray())
    }

    fun setBytes(key: Int, value: ByteArray): CommandRunner {
        ensureNotExecuted()
        arguments.putByteArray(key, value)
        return this
    }

    fun setStringArray(key: Int, values: Array<String>): CommandRunner {
        ensureNotExecuted()
        arguments.putStringArray(key, values)
        return this
    }
}
