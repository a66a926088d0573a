package com.quanorix.activitylog;

import android.content.Context;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.modules.IServiceModule;

import java.util.ArrayList;
import java.util.List;


/**
 * Servicni modul pro logovani aktivit.
 */
public class ActivityLogServiceModule implements IServiceModule
{
	public final ActivityLogDatabase m_database;
	public final AsyncLogDatabaseHelper m_databaseHelper;
	/**
	 * Newest first, because new entries are prepended. Nothing in this class removes entries.
	 */
	public List<ActivityLogItem> m_cache;
	/**
	 * Merge target for the next aggregatable item. It is null until the first item is tracked.
	 */
	public ActivityLogItem m_lastCachedLog = null;


	public ActivityLogServiceModule()
	{
		super();
		m_database = DatabaseRegister.getDatabase(ActivityLogDatabase.class);
		m_databaseHelper = new AsyncLogDatabaseHelper(m_database);
		m_cache = new ArrayList<ActivityLogItem>();
		m_lastCachedLog = null;
	}


	/**
	 * Stamps the current time, then either merges the item into the last stored entry or stores it
	 * as a new entry. A new-log event is posted in both cases.
	 */
	public void trackActivityLog(ActivityLogItem activityLogItem)
	{
		// spocitame cas akce
		activityLogItem.setTime(getProvider(DateTimeProvider.class).getCurrentTime());

		// Only the most recent new entry can absorb an item. An aggregatable item that follows a
		// different item starts a new entry. With nothing cached, equals(null) is false and the
		// item is added. On a merge the counts are summed (int overflow wraps), the stored entry
		// keeps its original time, and the incoming item's time is discarded.
		if (activityLogItem.isDataAggregationEnabled() && activityLogItem.equals(m_lastCachedLog))
		{
			// pokud upraveny log-item muze byt agregovan s predchozim (je tedy obsahove
			// shodny...) pak
			// se tento pouze inkrementalne pricita k tomu co uz je v DB...
			m_lastCachedLog.setAdditionalInfoNumber(m_lastCachedLog.getAdditionalInfoNumber() +
				activityLogItem.getAdditionalInfoNumber());

			// ...a v DB se nahradi puvodni stav, tj. puvodni log-item...
			m_databaseHelper.updateLogItem(m_lastCachedLog, null);
		}
		else
		{
			// jinak se log vlozi do DB cele, jako novy ...
			m_databaseHelper.addLogItem(activityLogItem, null);

			// ...a jeste je vlozen na zacatek cache
			m_cache.add(0, activityLogItem);

			// taktez se nastavi novy log jako posledni v cache, aby s nim bylo mozne
			// porovnavat pri dalsi agregaci
			m_lastCachedLog = activityLogItem;
		}

		// The event carries the stored entry: the merged one after aggregation, otherwise the new
		// item itself.
		getProvider(CommandProvider.class).postEvent(EventCode.ACTIVITY_LOG_NEW_LOG, m_lastCachedLog);
	}


	@Override
	public void onComponentDestroy()
	{
	}
}
