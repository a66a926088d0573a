/*
 * Supplies a DbConnection to any code that needs database access, through its single getDatabase
 * method.
 */
package app.blocking;

import app.database2.DbConnection;

public interface DatabaseProvider {
  DbConnection getDatabase();
}
