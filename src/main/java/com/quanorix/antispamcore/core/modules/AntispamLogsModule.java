/*
 * Stores antispam log entries through an asynchronous log database helper and answers command-bus
 * requests for those logs and for call history. The add and delete handlers post
 * ANTISPAM_LOGS_CHANGED once the database operation finishes. Log reads go through
 * finalizeHistoryLogList, which fills in missing names on a queued task before the result is
 * posted. History requests build a HistoryTaskOperation and run it on one lazily created
 * AntispamHistoryTask, which merges the device call log with stored log items. That task's message
 * listener then posts the result under the reply code the operation carries.
 */
package com.quanorix.antispamcore.core.modules;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.helper.AntispamCoreHelper;
import com.quanorix.antispamcore.core.helper.RulesEvaluator;
import com.quanorix.antispamcore.core.logs.AntispamLogDatabase;
import com.quanorix.antispamcore.core.logs.AntispamLogItem;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.antispamcore.core.tasks.operations.HistoryTaskOperation;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commoncore.core.taskworker.tasks.LogTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.LogTaskOperationDescriptor;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;
import com.quanorix.smstoolapi.Call;
import com.quanorix.smstoolapi.CallLogItem;
import com.quanorix.utilities.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AntispamLogsModule extends ModuleBase
{
	/**
	 * Wraps the AntispamLogDatabase taken from DatabaseRegister; its log task is also handed to
	 * the history task, so both read the same stored items.
	 */
	public AsyncLogDatabaseHelper m_logServiceModule;
	/**
	 * Built on the first invokeHistoryTask call that passes the permission check and reused for
	 * every later request, so its message listener is attached only once.
	 */
	public AntispamHistoryTask m_historyTask;

	public AntispamLogsModule() {
		this.m_logServiceModule = new AsyncLogDatabaseHelper(DatabaseRegister.getDatabase(AntispamLogDatabase.class));
	}

	@Handler(declaredIn = EventCode.class, key = "ANTISPAM_NEW_LOG")
	public void addLog(final AntispamLogItem antispamlogitem) {
		// The GUI gets no data here, only the ANTISPAM_LOGS_CHANGED event, posted from the
		// callback after the write finishes.
		this.m_logServiceModule.addLogItem(antispamlogitem, new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			public void onOperationFinished(final LogTaskOperationDescriptor.OperationType n, final Object o) {
				AntispamLogsModule.this.getCommandProvider().postEvent(GuiEventCode.ANTISPAM_LOGS_CHANGED);
			}
		}
		);
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_LOGS_DELETE_ALL")
	public void deleteAllLogs() {
		this.m_logServiceModule.deleteAllLogItems(new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			public void onOperationFinished(final LogTaskOperationDescriptor.OperationType n, final Object o) {
				AntispamLogsModule.this.getCommandProvider().postEvent(GuiEventCode.ANTISPAM_LOGS_CHANGED);
			}
		}
		);
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_LOGS_DELETE")
	public void deleteLogs(final List<AntispamLogItem> list) {
		// The raw List cast lets the typed item list pass to the helper's list parameter.
		this.m_logServiceModule.deleteLogItems((List) list, new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			public void onOperationFinished(final LogTaskOperationDescriptor.OperationType n, final Object o) {
				AntispamLogsModule.this.getCommandProvider().postEvent(GuiEventCode.ANTISPAM_LOGS_CHANGED);
			}
		}
		);
	}

	/**
	 * The name filling runs as a QueueableTask keyed by AntispamLogsModule.class rather than on
	 * the caller's thread, because it does contact lookups. The same list, changed in place, is
	 * handed to parametrizedAction on success.
	 */
	public final void finalizeHistoryLogList(final List<AntispamHistoryItem> list, final ParametrizedAction<List<AntispamHistoryItem>> parametrizedAction) {
		final QueueableTask.Operation operation = new QueueableTask.Operation();
		operation.setAction(() -> {
			AntispamLogsModule.this.setNamesWhenEmpty(list, AntispamCoreHelper.getAllRules());
			return list;
		}
		);
		operation.setOnSuccess(parametrizedAction);
		this.getProvider(TasksProvider.class).processTask(new QueueableTask(AntispamLogsModule.class), operation);
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_LOGS_GET_ALL")
	public void getAllLogs() {
		this.m_logServiceModule.getAllLogItems(new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			public void onOperationFinished(final LogTaskOperationDescriptor.OperationType n, final Object o) {
				// The result object is cast unchecked to a list of history items before names are
				// filled and the list is posted.
				AntispamLogsModule.this.finalizeHistoryLogList((List<AntispamHistoryItem>)o, new ParametrizedAction<List<AntispamHistoryItem>>() {
					@Override
					public void performAction(final List<AntispamHistoryItem> list) {
						AntispamLogsModule.this.getCommandProvider().postEvent(GuiEventCode.ANTISPAM_LOG_GET_ALL_RESULT, list);
					}
				});
			}
		});
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_HISTORY_COMPLETE")
	public void getHistoryComplete() {
		// A null call-log list makes the history task read the device call log itself. A maxCount
		// of -1 leaves the last-only flag given to getRecentCalls false.
		this.invokeHistoryTask(new HistoryTaskOperation(this.getCompleteHistoryPeriodInHours(), -1, GuiEventCode.ANTISPAM_GET_HISTORY_COMPLETE_RESULT, null));
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_HISTORY_RECENT")
	public void getHistoryRecent() {
		this.invokeHistoryTask(new HistoryTaskOperation(this.getRecentHistoryPeriodInHours(), -1, GuiEventCode.ANTISPAM_GET_HISTORY_RECENT_RESULT, null));
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_GET_LAST_COMUNICATION")
	public void getLastCommunication() {
		// A maxCount of 1 sets getRecentCalls' last-only flag, and the GET_HISTORY_LAST reply code
		// makes the listener narrow the result to one call.
		this.invokeHistoryTask(new HistoryTaskOperation(this.getRecentHistoryPeriodInHours(), 1, GuiEventCode.ANTISPAM_GET_HISTORY_LAST_RESULT, null));
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_LOGS_GET_RECENT")
	public void getRecentLogs(final Integer count) {
		// With a count, it becomes the single query argument, so 20 becomes {"20"}; a null count
		// passes null arguments.
		String[] queryArgs = null;
		if (count != null) {
			queryArgs = new String[] { String.valueOf(count) };
		}
		this.m_logServiceModule.getAllLogItems(queryArgs, new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			public void onOperationFinished(final LogTaskOperationDescriptor.OperationType n, final Object o) {
				AntispamLogsModule.this.finalizeHistoryLogList((List<AntispamHistoryItem>)o, new ParametrizedAction<List<AntispamHistoryItem>>() {
					@Override
					public void performAction(final List<AntispamHistoryItem> list) {
						AntispamLogsModule.this.getCommandProvider().postEvent(GuiEventCode.ANTISPAM_LOG_GET_RECENT_RESULT, list);
					}
				});
			}
		}
		);
	}

	public final int getCompleteHistoryPeriodInHours() {
		// Used as the age for Call.getCallLogItems: 1200 hours is 50 days.
		return 1200;
	}

	public final int getRecentHistoryPeriodInHours() {
		// 120 hours is 5 days, shared by the recent-history and last-communication requests.
		return 120;
	}

	public final void invokeHistoryTask(final HistoryTaskOperation historyTaskOperation) {
		// The READ_CALL_LOG check is skipped when the operation brings its own call-log items,
		// since the device log is then not read. If neither holds, the request is dropped and no
		// reply is posted.
		if (historyTaskOperation.getCallLogItems() != null || this.getProvider(PermissionProvider.class).checkPermissions("android.permission.READ_CALL_LOG")) {
			if (this.m_historyTask == null) {
				(this.m_historyTask = this.new AntispamHistoryTask(this.m_logServiceModule.getLogTask())).setOnMessageListener(new TaskBase.MessageListener() {
					// Keeps only the first unblocked call, or clears the result when a blocking rule matches it
					public final void filterLastCommunicationResult(final HistoryTaskOperation historyTaskOperation) {
						// Rules are fetched once, before the loop, and reused for the candidate
						// item.
						final List<AntispamRule> allRules = AntispamCoreHelper.getAllRules();
						// Only the first item that is both not BLOCKED and of type CALL is
						// examined; earlier blocked or non-call items are passed over. If no item
						// qualifies, the result stays the full list.
						for (final AntispamHistoryItem antispamHistoryItem : historyTaskOperation.getResult()) {
							if (antispamHistoryItem.getBlockedState() != AntispamHistoryItem.BlockedState.BLOCKED
									&& antispamHistoryItem.getType() == AntispamHistoryItem.Type.CALL) {
								final Iterator<AntispamRule> iterator2 = allRules.iterator();
								while (iterator2.hasNext()) {
									final AntispamRule antispamRule = iterator2.next();
									// A numbered item is matched against each blocking rule's
									// person numbers; an item with no number can only match a
									// blocking anonymous rule.
									if (!StringUtils.isNullOrEmpty(antispamHistoryItem.getNumber())) {
										if (!antispamRule.isBlock() || !Contacts.isNumberInList(antispamRule.getPersonNumbers(), antispamHistoryItem.getNumber())) {
											continue;
										}
										historyTaskOperation.setResult(null);
									}
									else {
										// This is the same match that isRuleSetForItem uses.
										if (!antispamRule.isBlock() || antispamRule.getRuleType() != AntispamRule.RULE_TYPE_ANONYMOUS) {
											continue;
										}
										historyTaskOperation.setResult(null);
									}
									// The first matching blocking rule ends the rule scan with the
									// result already set to null.
									break;
								}
								// A non-null result means no blocking rule matched, so the whole
								// list is replaced by a one-element list holding this call.
								if (historyTaskOperation.getResult() != null) {
									final LinkedList<AntispamHistoryItem> list = new LinkedList<AntispamHistoryItem>();
									list.add(antispamHistoryItem);
									historyTaskOperation.setResult(list);
								}
								return;
							}
						}
					}

					@Override
					public void handleMessage(final int n, final Object o) {
						switch (n) {
							case 0: {
								// Message code 0 carries the finished operation; a null payload is
								// treated as a broken contract.
								if (o == null) {
									throw new IllegalStateException("Operation cannot be null");
								}
								final HistoryTaskOperation historyTaskOperation = (HistoryTaskOperation)o;
								// For the complete history, the new-items counter is reset to 0
								// only if at least one item is BLOCKED; the scan stops at the
								// first such item.
								if (historyTaskOperation.getReplyCode() == GuiEventCode.ANTISPAM_GET_HISTORY_COMPLETE_RESULT) {
									final Iterator<AntispamHistoryItem> iterator = historyTaskOperation.getResult().iterator();
									while (iterator.hasNext()) {
										if (iterator.next().getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED) {
											AntispamLogsModule.this.getSettingsProvider().set(SettingKey.ANTISPAM_LOG_NEW_ITEMS_COUNT, 0);
											break;
										}
									}
								}
								if (historyTaskOperation.getReplyCode() == GuiEventCode.ANTISPAM_GET_HISTORY_LAST_RESULT) {
									this.filterLastCommunicationResult(historyTaskOperation);
								}
								// Posts under the reply code carried by the operation. For the
								// last-communication request the payload may be null when a
								// blocking rule matched.
								AntispamLogsModule.this.getCommandProvider().postEvent(historyTaskOperation.getReplyCode(), historyTaskOperation.getResult());
								break;
							}
							// Failure codes only log; a failed processCommand has already posted
							// an empty reply.
							case 1:
							case -4: {
								Logger.warning(AntispamUIModule.class, "History task failed!");
								break;
							}
						}
					}
				});
			}
			// Every request is queued on the same task instance, each with its own operation.
			this.getProvider(TasksProvider.class).processTask(this.m_historyTask, historyTaskOperation);
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "ANTISPAM_IS_RULE_SET_FOR_ITEM")
	public boolean isRuleSetForItem(final AntispamHistoryItem antispamHistoryItem) {
		// Returns true at the first blocking rule that matches; non-blocking rules are never
		// considered. For example, an item with an empty number and a blocking anonymous rule
		// gives true.
		final Iterator<AntispamRule> iterator = AntispamCoreHelper.getAllRules().iterator();
		while (iterator.hasNext()) {
			final AntispamRule antispamRule = iterator.next();
			// A number on the item must appear in a blocking rule's person numbers.
			if (antispamRule.isBlock()) {
				if (!StringUtils.isNullOrEmpty(antispamHistoryItem.getNumber())) {
					if (Contacts.isNumberInList(antispamRule.getPersonNumbers(), antispamHistoryItem.getNumber())) {
						return true;
					}
				}
				else {
					if (AntispamRule.RULE_TYPE_ANONYMOUS == antispamRule.getRuleType()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public final void setNameFromRule(final AntispamHistoryItem antispamHistoryItem, final List<AntispamRule> rules) {
		AntispamRule antispamRule = null;
		// Without a rule UUID on the item, the UUID search is skipped and the number lookup below
		// decides.
		if (!StringUtils.isNullOrEmpty(antispamHistoryItem.getRuleUUID())) {
			for (final AntispamRule candidate : rules) {
				// The first rule whose UUID equals the item's is taken.
				if (candidate.getUUID().equals(antispamHistoryItem.getRuleUUID())) {
					antispamRule = candidate;
					break;
				}
			}
		}
		AntispamRule matchedRule = antispamRule;
		// A rule found by UUID is kept only if it is a person rule. Otherwise, or when no UUID
		// matches, the rule is looked up from the item's number.
		if (null == antispamRule || AntispamRule.RULE_TYPE_PERSON != antispamRule.getRuleType()) {
			matchedRule = RulesEvaluator.findRuleForContactName(antispamHistoryItem.getNumber(), rules);
		}
		// When neither lookup finds a rule, the item's name is left as it was.
		if (matchedRule != null) {
			antispamHistoryItem.setName(matchedRule.getPersonName());
		}
	}

	/**
	 * Only items with a null or empty name are touched. A contact name for the number wins over
	 * any rule's person name.
	 */
	public final void setNamesWhenEmpty(final List<AntispamHistoryItem> historyItems, final List<AntispamRule> rules) {
		for (final AntispamHistoryItem antispamHistoryItem : historyItems) {
			if (StringUtils.isNullOrEmpty(antispamHistoryItem.getName())) {
				final String contactNameFromNumber = this.getComponent(Contacts.class).getContactNameFromNumber(antispamHistoryItem.getNumber());
				if (!StringUtils.isNullOrEmpty(contactNameFromNumber)) {
					antispamHistoryItem.setName(contactNameFromNumber);
				}
				else {
					this.setNameFromRule(antispamHistoryItem, rules);
				}
			}
		}
	}

	/**
	 * Runs history operations on the task worker. It uses the enclosing module for the application
	 * context and name filling, and uses m_logTask to read stored log items directly.
	 */
	public class AntispamHistoryTask extends TaskWithCommands<HistoryTaskOperation>
	{
		public LogTask m_logTask;

		public AntispamHistoryTask(final LogTask logTask) {
			this.m_logTask = logTask;
		}

		/**
		 * Builds one list from device calls and stored log items and fills in names. If
		 * callLogItems is given, the device call log is not queried.
		 */
		public final LinkedList<AntispamHistoryItem> getCallCommunicationHistory(final int age, final int maxCount, final List<AntispamRule> rules, List<CallLogItem> callLogItems) {
			final LinkedList<AntispamHistoryItem> history = new LinkedList<AntispamHistoryItem>();
			if (callLogItems == null) {
				try {
					// If reading the call log throws, the error is logged and callLogItems stays
					// null when passed to getRecentCalls.
					callLogItems = Call.getCallLogItems(AntispamLogsModule.this.getApplicationContext(), age, maxCount, System.currentTimeMillis());
				}
				catch (Exception ex) {
					Logger.error(AntispamLogsModule.class, "getCallCommunicationHistory()", ex);
				}
			}
			final LinkedList<AntispamHistoryItem> recentCalls = com.quanorix.antispamcore.androidapi.Call.getRecentCalls(callLogItems, maxCount == 1);
			LinkedList<AntispamHistoryItem> allLogItems = null;
			if (this.m_logTask != null) {
				allLogItems = (LinkedList) this.m_logTask.getAllLogItems();
			}
			// Merges calls and log items, newest first
			LinkedList<AntispamHistoryItem> source = recentCalls;
			// Each pass moves one item, taking from whichever list's head has the later date. For
			// example, calls dated 50 and 30 with a log item dated 40 give 50, 40, 30.
			while (!recentCalls.isEmpty() || !allLogItems.isEmpty()) {
				// When the current source runs dry, it is switched to recentCalls, and to
				// allLogItems if that is empty too.
				if (source.isEmpty()) {
					source = recentCalls;
				}
				if (source.isEmpty()) {
					source = allLogItems;
				}
				if (!recentCalls.isEmpty() && source.peek().getDate() < recentCalls.peek().getDate()) {
					source = recentCalls;
				}
				if (!allLogItems.isEmpty() && source.peek().getDate() < allLogItems.peek().getDate()) {
					source = allLogItems;
				}
				// An item with the same date as the last one added is removed from its source
				// either way. A CALL item is dropped, and any other type replaces the last entry,
				// so a stored log item wins over a call at the same instant.
				if (!history.isEmpty() && history.getLast().getDate() == source.peek().getDate()) {
					final AntispamHistoryItem antispamHistoryItem = source.remove();
					if (!antispamHistoryItem.getType().equals(AntispamHistoryItem.Type.CALL)) {
						history.removeLast();
						history.add(antispamHistoryItem);
					}
				}
				else {
					history.add(source.remove());
				}
			}
			// Names are filled here on the task thread, so the posted list already carries them.
			AntispamLogsModule.this.setNamesWhenEmpty(history, rules);
			return history;
		}

		@Override
		public boolean processCommand(final HistoryTaskOperation historyTaskOperation) {
			boolean success = false;
			try {
				historyTaskOperation.setResult(this.getCallCommunicationHistory(historyTaskOperation.getAge(), historyTaskOperation.getMaxCount(), AntispamCoreHelper.getAllRules(), historyTaskOperation.getCallLogItems()));
				success = true;
			}
			catch (Exception ex) {
				Logger.error(AntispamLogsModule.class, "processCommand()", ex);
				AntispamLogsModule.this.getCommandProvider().postEvent(historyTaskOperation.getReplyCode(), new LinkedList<AntispamHistoryItem>());
			}
			return success;
		}
	}
}
