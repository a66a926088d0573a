package com.quanorix.commoncore.core.statistics;

import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * This module keeps track of statistics info.
 *
 */
public class StatisticsServiceModule extends DestroyableComponent implements IServiceModule {

	/**
	 * Receives statistics loaded from db, keyed by statistics item id.
	 */
	public interface OnStatisticsDataLoadedListener {
		/**
		 * Data loaded from DB
		 * @param statisticsItems - map of type [statisticsItemId,{@link StatisticsItem}].
		 * @param loadedStartDate - beginning of loaded period
		 * @param loadedEndDate - end of loaded period
		 */
		void onDataLoaded(Map<Integer, StatisticsItem> statisticsItems, long loadedStartDate, long loadedEndDate);
	}

	public final StatisticsDatabase m_statisticsDatabase = DatabaseRegister.getDatabase(StatisticsDatabase.class);
	public final AsyncLogDatabaseHelper m_statisticsDatabaseHelper = new AsyncLogDatabaseHelper(m_statisticsDatabase);

	/**
	 * Holds the latest known item per statistics id, filled only through updateCache.
	 */
	public ConcurrentMap<Integer, StatisticsItem> m_cachedStatistics;

	public StatisticsServiceModule() {
		m_cachedStatistics = new ConcurrentHashMap<Integer, StatisticsItem>();
	}

	/**
	 * Saves statistics item to db.
	 */
	public void trackStatisticsItem(int statisticsId, int incValue) {
		// Stamps the item with the start of the current day, so calls on the same day target the
		// same row.
		StatisticsItem item = new StatisticsItem(statisticsId, incValue, DateTimeHelper.getDayStartTime(System.currentTimeMillis()));
		m_statisticsDatabaseHelper.addLogItem(item, (result, object) -> updateCache((StatisticsItem) object));
	}

	/**
	 * Copies the callback item's value into the cached item, or stores the given item itself when
	 * the id is new.
	 */
	public final void updateCache(StatisticsItem item) {
		// The cache is keyed by id alone, so a value from a new day overwrites the value held for
		// the previous day.
		StatisticsItem cachedItem = m_cachedStatistics.get(item.getStatisticsId());
		if (cachedItem != null) {
			// if exists already, update
			cachedItem.updateValue(item.getValue());
		}
		else {
			// add new value manually
			m_cachedStatistics.put(item.getStatisticsId(), item);
		}
	}

	/**
	 * Updates statistics item in db.
	 */
	public void updateStatisticsItem(int statisticsId, int incValue) {
		StatisticsItem item = new StatisticsItem(statisticsId, incValue, DateTimeHelper.getDayStartTime(System.currentTimeMillis()));
		m_statisticsDatabaseHelper.updateLogItem(item, (result, object) -> updateCache((StatisticsItem) object));
	}
}
