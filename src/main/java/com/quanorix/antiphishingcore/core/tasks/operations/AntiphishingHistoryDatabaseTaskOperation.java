package com.quanorix.antiphishingcore.core.tasks.operations;

/**
 * Describes operation which can be processed by the Antiphishing history database task.
 * 
 */
public class AntiphishingHistoryDatabaseTaskOperation {
	/**
	 * Possible operation codes, a.k.a. commands.
	 * 
	 */
	public enum OperationCode {
		/**
		 * The task casts data per code. GET_HISTORY_BY_BROWSER takes a String, ADD_HISTORY and
		 * UPDATE_HISTORY_ITEM take an AntiphishingHistoryItem, and DELETE_HISTORY takes a
		 * LinkedList of items.
		 */
		GET_HISTORY_BY_BROWSER, DELETE_HISTORY, ADD_HISTORY, UPDATE_HISTORY_ITEM
	}

	/**
	 * Code of the current operation.
	 */
	public OperationCode m_operationCode;

	/**
	 * Data to be processed; these are set in the constructor and by the executor (to return the results).
	 */
	public Object m_data;

	/**
	 * Constructor with all required information.
	 * 
	 * @param code
	 *            Code of operation for the worker
	 * @param data
	 *            Data required for the operation (input data), or Data resulting from the operation (output data)
	 */
	public AntiphishingHistoryDatabaseTaskOperation(OperationCode code, Object data) {
		m_operationCode = code;
		m_data = data;
	}

	public Object getData() {
		return m_data;
	}

	public OperationCode getOperationCode() {
		return m_operationCode;
	}

	/**
	 * Used by the executor to replace the input data with the result.
	 */
	public void setData(Object data) {
		m_data = data;
	}
}
