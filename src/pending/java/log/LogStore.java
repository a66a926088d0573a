/*
 * Storage contract for activity log entries; LogRepository wraps an implementation in its Worker.
 */
package log;

import java.util.List;

public interface LogStore {

    void open();

    void insert(ActivityLogEntry entry);

    ActivityLogEntry getById(int logId);

    List getAll();

    void deleteAll();

    int count();

    void delete(ActivityLogEntry entry);

    List getAllColumns(String[] columns);

    void onAdded(ActivityLogEntry entry);
}
