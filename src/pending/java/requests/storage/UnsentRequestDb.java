/*
 * Keeps UnsentRequest rows in a SQLite table named logs by filling the SqliteLogStore hooks.
 * insert goes through upsertRequest, delete removes rows by status type, and onAdded rewrites a
 * row's request data by id. createStatements must run before writes take effect, because
 * insertRequest and updateRequestData do nothing while their compiled statements are null. Rows
 * are read back by column position, so the SELECT column order and rowMapper's indexes must stay
 * in step.
 */
package requests.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.database.AbstractDao;
import log.ActivityLogEntry;
import log.SqliteLogStore;
import requests.model.UnsentRequest;

public class UnsentRequestDb extends SqliteLogStore {

    @Override
    public void delete(ActivityLogEntry item) {
        // Deletes by status type, not by id. Every stored row whose STATUS_TYPE equals the item's
        // is removed, whatever id the item carries.
        deleteRequestsByStatus((UnsentRequest) item);
    }

    @Override
    public void insert(ActivityLogEntry item) {
        upsertRequest((UnsentRequest) item);
    }

    @Override
    public void onAdded(ActivityLogEntry item) {
        // Routes to updateRequestData, which runs the base onAdded and then rewrites REQUEST_DATA
        // for the row with the item's id.
        updateRequestData((UnsentRequest) item);
    }

    @Override
    public List getAll() {
        return query(selectAllQuery, null, rowMapper);
    }

    /**
     * Indexes follow the SELECT order ID, STATUS_TYPE, REQUEST_DATA, REQUEST_PRIORITY. Data and
     * priority feed the constructor, then status type and id are set on the new object.
     */
    public AbstractDao.RowMapper<UnsentRequest> rowMapper = new AbstractDao.RowMapper<>() {
        @Override
        public UnsentRequest mapRow(Cursor cursor) {
            var row = new UnsentRequest(cursor.getString(2), cursor.getInt(3));
            row.setStatusType(cursor.getString(1));
            row.setId(cursor.getInt(0));
            return row;
        }
    };

    // With deduplication, an existing row of the same status type is updated instead of adding a new one.
    public void upsertRequest(UnsentRequest deviceRequest) {
        // Only the first match is reused. Its id is copied into the incoming request, which then
        // overwrites that row's REQUEST_DATA, while status type and priority stay as stored. For
        // example, an existing row 7 with the same status type makes the request take id 7 and
        // replace row 7's data.
        if (deviceRequest.shouldDeduplicate()) {
            var requestList = queryRequestsByStatus(deviceRequest);
            if (requestList.size() > 0) {
                var request = requestList.get(0);
                deviceRequest.setId(request.getId());
                updateRequestData(deviceRequest);
            } else {
                insertRequest(deviceRequest);
            }
        } else {
            insertRequest(deviceRequest);
        }
    }

    public final void insertRequest(UnsentRequest deviceRequest) {
        // The insert and the trim share one transaction. setTransactionSuccessful is reached only
        // when the statement exists and both steps return, so a throw or a null statement ends the
        // transaction without marking it successful.
        beginTransaction();
        try {
            if (insertStatement != null) {
                insertStatement.clearBindings();
                // Bind positions 1 to 3 follow the INSERT column list, and ID is left to
                // AUTOINCREMENT.
                bindString(insertStatement, 1, deviceRequest.getStatusType());
                bindString(insertStatement, 2, deviceRequest.getRequestData());
                bindInt(insertStatement, 3, deviceRequest.getPriority());
                insertStatement.execute();
                // Trimming runs inside the same transaction, after the new row is written.
                trimIfNeeded();
                setTransactionSuccessful();
            }
        } finally {
            endTransaction();
        }
    }

    public void deleteRequestsByStatus(UnsentRequest deviceRequest) {
        var requestList = queryRequestsByStatus(deviceRequest);
        for (var request : requestList) {
            deleteById(request.getId());
        }
    }

    public final List<UnsentRequest> queryRequestsByStatus(UnsentRequest deviceRequest) {
        // Matches STATUS_TYPE exactly. The query has no ORDER BY, so the first match that
        // upsertRequest reuses is whichever row the query returns first.
        return query(selectByStatusQuery, new String[]{deviceRequest.getStatusType()}, rowMapper);
    }

    public void updateRequestData(UnsentRequest deviceRequest) {
        // The base onAdded runs first on every update. Unlike insertRequest, this write is not
        // wrapped in a transaction here.
        super.onAdded(deviceRequest);
        if (updateStatement != null) {
            updateStatement.clearBindings();
            bindString(updateStatement, 1, deviceRequest.getRequestData());
            // An id that matches no row updates nothing and raises no error.
            bindInt(updateStatement, 2, deviceRequest.getId());
            updateStatement.execute();
        }
    }

    @Override
    public String getTableName() {
        return "mdm_unsentRequests_db";
    }

    @Override
    public void createStatements() {
        super.createStatements();
        // These statements name the table logs, the same name createTables uses, so the two must
        // change together.
        insertStatement = compileStatement("INSERT INTO logs" +
                " ( STATUS_TYPE, REQUEST_DATA, REQUEST_PRIORITY)" +
                " VALUES ( ?, ?, ?)");
        updateStatement = compileStatement("UPDATE logs"
                + " SET REQUEST_DATA=? WHERE ID =?");
        selectAllQuery = "SELECT   ID, STATUS_TYPE, REQUEST_DATA, REQUEST_PRIORITY"
                + " FROM logs"
                + " ORDER BY ID ASC";

        selectByStatusQuery = "SELECT   ID, STATUS_TYPE, REQUEST_DATA, REQUEST_PRIORITY"
                + " FROM logs"
                + " WHERE STATUS_TYPE =? ";
    }

    @Override
    public void createTables() {
        execSql("CREATE TABLE logs(" +
                " ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "STATUS_TYPE TEXT , " +
                "REQUEST_DATA TEXT , " +
                "REQUEST_PRIORITY INTEGER" +
                ")");
    }

    public SQLiteStatement insertStatement;
    public SQLiteStatement updateStatement;
    public String selectAllQuery;
    public String selectByStatusQuery;
}
