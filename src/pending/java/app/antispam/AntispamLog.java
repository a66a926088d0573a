/*
 * A call-block rule entry that doubles as an activity log entry, adding a numeric row id.
 */
package app.antispam;

import call.blocking.CallBlockRuleEntry;

import log.ActivityLogEntry;

public class AntispamLog extends CallBlockRuleEntry implements ActivityLogEntry {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
