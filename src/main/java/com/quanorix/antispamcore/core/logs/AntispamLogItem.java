/*
 * AntispamHistoryItem plus its database row id, which the log loader fills from the ID column and
 * deleteItem uses to remove the row.
 */
package com.quanorix.antispamcore.core.logs;

import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.commoncore.core.logs.ILogItem;

public class AntispamLogItem extends AntispamHistoryItem implements ILogItem {
    public int m_id;

    @Override
    public int getRecordId() {
        return m_id;
    }

    @Override
    public void setRecordId(int columnId) {
        this.m_id = columnId;
    }
}
