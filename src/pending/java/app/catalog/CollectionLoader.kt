/*
 * Loads the call log as LogEntry values. Each emission of the presenter's results stream, plus one
 * emission at collection start, triggers an awaited status query whose records are mapped field by
 * field. A missing direction falls back to incoming, and a missing block state falls back to
 * undefined.
 */
package app.catalog

import call.blocking.CallBlockRuleEntry
import callfilter.entity.PhoneNumber
import callfilter.model.CallDirection
import callfilter.model.LogEntry
import callfilter.model.RuleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitSingle
import permission.status.RuleSyncPresenter

class CollectionLoader(private val client: RuleSyncPresenter) {

  /**
   * Because fetchTrees suspends, mapLatest cancels an unfinished fetch when a newer result
   * arrives, so only the latest query gets mapped.
   */
  val resultsFlow: Flow<List<LogEntry>> =
    client.results.asFlow().onStart { emit(Unit) }.mapLatest { fetchTrees() }

  private suspend fun fetchTrees(): List<LogEntry> {
    val logItems = client.observeStatus().awaitSingle()
    val records =
      logItems.map { record ->
        val call = record.id
        val direction =
          when (record.direction) {
            CallBlockRuleEntry.Direction.IN,
            null -> {
              CallDirection.IN
            }
            CallBlockRuleEntry.Direction.OUT -> {
              CallDirection.OUT
            }
          }

        val state =
          when (record.blockState) {
            CallBlockRuleEntry.BlockState.UNDEFINED,
            null -> {
              RuleState.UNDEFINED
            }
            CallBlockRuleEntry.BlockState.BLOCKED -> {
              RuleState.BLOCKED
            }
          }

        val callerName = record.name
        // The record's message field is the value wrapped as the phone number.
        val number = PhoneNumber(record.message)
        val eventTime = bu0.k_2.Z.a(record.timestamp)
        val details = record.note

        LogEntry(call, direction, state, callerName, number, eventTime, details)
      }

    return records
  }
}
