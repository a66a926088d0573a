package com.quanorix.antiphishingcore.core.tasks;

import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryDatabase;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.antiphishingcore.core.tasks.operations.AntiphishingHistoryDatabaseTaskOperation;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;

import java.util.LinkedList;

/**
 * Manage Antiphishing history tasks.
 * 
 */
public class AntiphishingHistoryDatabaseTask extends TaskWithCommands<AntiphishingHistoryDatabaseTaskOperation> {

	/**
	 * Database for Antiphishing history persistence.
	 */
	public AntiphishingHistoryDatabase m_db;

	/**
	 * Constructs new Antiphishing history tasks instance and initializes it;
	 * 
	 * @param db
	 *            Database for Antiphishing history persistence
	 */
	public AntiphishingHistoryDatabaseTask(AntiphishingHistoryDatabase db) {
		super();

		m_db = db;
	}

	/**
	 * Opens the database before every command and does not close it here. Returns true for every
	 * operation code.
	 */
	@Override
	public boolean processCommand(AntiphishingHistoryDatabaseTaskOperation operation) {
		// Open database connection
		m_db.open();

		// Consume operation
		switch (operation.getOperationCode()) {
		// The input is a browser string. The result list replaces it in the same operation object,
		// which is how results get back to the sender.
		case GET_HISTORY_BY_BROWSER:
			operation.setData(m_db.getAntiphishingHistoryItems((String) operation.getData()));
			break;
		case ADD_HISTORY:
			m_db.addItem((AntiphishingHistoryItem) operation.getData());
			break;
		case DELETE_HISTORY:
			// The payload must be a LinkedList of history items; any other payload type fails with
			// ClassCastException.
			m_db.deleteItems((LinkedList<AntiphishingHistoryItem>) operation.getData());
			break;
		case UPDATE_HISTORY_ITEM:
			m_db.updateUserAction((AntiphishingHistoryItem) operation.getData());
			break;
		}

		return true;
	}

}
