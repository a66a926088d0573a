/*
 * Turns each stored permission rule into a CallFilterRule and exposes the list as a flow that
 * reloads whenever a signal arrives on an internal event stream. Each collection starts with one
 * immediate load, so subscribers see the current rules without waiting for a signal. Group rules
 * look up a title and account through the contacts presenter. Custom schedules are built from a
 * weekday bit mask plus start and end minutes.
 */
package app.catalog

import app.callblock.CallBlockState
import callfilter.entity.PhoneNumber
import callfilter.model.CallFilterRule
import callfilter.model.Contact
import callfilter.model.ContactsGroup
import callfilter.model.GroupId
import callfilter.model.RuleAction
import callfilter.model.RuleId
import callfilter.model.WeekDay
import callfilter.model.WhenData
import callfilter.model.WhoData
import callfilter.provider.ItemProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import permission.status.ContactsPresenter
import permission.status.PermissionRuleStore

class CatalogRepository(
  private val source: PermissionRuleStore,
  private val mapper: ContactsPresenter,
  private val config: CallBlockState,
) : ItemProvider {

  /**
   * One buffered slot lets a reload signal be accepted while the collector is still busy.
   */
  private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  /**
   * The onStart emission gives every new collector an initial load, and each later signal triggers
   * a fresh loadItems call, with mapLatest keeping only the newest.
   */
  override val itemsFlow: Flow<List<CallFilterRule>> =
    events.onStart { emit(Unit) }.mapLatest { loadItems() }

  private fun loadItems(): List<CallFilterRule> {
    val items =
      source.allRules.map { dbRule ->
        val id = RuleId(dbRule.ruleUuid)

        val action =
          if (dbRule.blockCalls) {
            RuleAction.BLOCK
          } else {
            RuleAction.ALLOW
          }

        // Unrecognised type codes fall back to WhoData.All, the same result as code 4.
        val who =
          when (dbRule.ruleType) {
            0 -> WhoData.Unknown

            1 -> WhoData.Known

            2 -> WhoData.Hidden

            3 -> {
              val phones = dbRule.numbers.map { number -> PhoneNumber(number) }
              val contact = Contact(dbRule.ruleName, phones)
              WhoData.Person(contact)
            }

            4 -> WhoData.All

            5 -> {
              val info = mapper.findById(dbRule.groupId)
              val groupId = GroupId(dbRule.groupId)
              // If the group lookup returns null, the rule keeps its id but gets an empty title
              // and no account.
              val group = ContactsGroup(groupId, info?.title.orEmpty(), info?.account)
              WhoData.Group(group)
            }

            else -> WhoData.All
          }

        // Only the full day mask together with both times at zero means Always; the full mask with
        // from 0 and to 600, for example, becomes Custom.
        var days =
          if (
            dbRule.days == ScheduleUtil.allDaysMask &&
              dbRule.fromMinutes == 0 &&
              dbRule.toMinutes == 0
          ) {
            WhenData.Always
          } else {
            val offset = ScheduleUtil.timeZoneOffsetMinutes
            val activeDays =
              WeekDay.entries.filter { day ->
                val bit = ScheduleUtil.getDayBit(day)
                (bit and dbRule.days) != 0
              }
            val from = ScheduleUtil.roundUpHours(dbRule.fromMinutes, offset)
            val to = ScheduleUtil.roundUpHours(dbRule.toMinutes, offset)
            WhenData.Custom(activeDays, from, to)
          }

        CallFilterRule(id, action, who, days)
      }

    return items
  }
}
