package app.database2;

import android.database.SQLException;

import kotlin.jdk7.AutoCloseableKt;

public abstract class SqlStatements {

	/**
	 * The statement goes to AutoCloseableKt.closeFinally on both paths: with the caught error when step fails, with null
	 * after it succeeds.
	 */
	public static void executeStatement(DbConnection connection, String query) {
		DbStatement statement = connection.prepareStatement(query);
		try {
			statement.step();
		} catch (Throwable e) {
			try {
				throw e;
			} finally {
				AutoCloseableKt.closeFinally(statement, e);
			}
		}
		AutoCloseableKt.closeFinally(statement, null);
	}

	/**
	 * Always throws; code 5 with message "busy" gives "Error code: 5, message: busy", and a null
	 * message drops the second part.
	 */
	public static Void throwSqlError(int errorCode, String message) {
		StringBuilder errorMessage = new StringBuilder();
		errorMessage.append("Error code: " + errorCode);
		if (message != null) {
			errorMessage.append(", message: " + message);
		}
		throw new SQLException(errorMessage.toString());
	}
}
