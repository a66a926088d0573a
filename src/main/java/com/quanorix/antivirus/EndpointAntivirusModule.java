/*
 * Filters newly found and unresolved threats against stored detection exclusions before the base
 * antivirus module processes them. A filter operation looks up exclusions for each threat, records
 * each match as an exclusion hit in the database, and splits the threats into excluded and not
 * excluded. The operation runs on one shared queueable task through the tasks provider. When it
 * finishes, the collected hits are reported to the MDM antivirus module, and only threats without
 * exclusions go on to the base class handling.
 */
package com.quanorix.antivirus;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusion;
import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase;
import com.quanorix.framework.entities.Action;
import com.quanorix.antivirus.detectionexclusions.ExclusionHit;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.modules.AntivirusModule;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.QueueableTask.Operation;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.mdmcore.core.modules.MDMAntivirusModule;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class EndpointAntivirusModule extends AntivirusModule {

	/**
	 * Holds the result of one filter run: threats to keep, threats matched by at least one
	 * exclusion, and exclusion hits keyed by hit id. Its constructor is private, so only this
	 * module creates it.
	 */
	public static class FilteredThreats {
		public final List<FoundThreat> m_foundThreats = new LinkedList<FoundThreat>();
		public final List<FoundThreat> m_threatsExcluded = new LinkedList<FoundThreat>();
		public final HashMap<String, ExclusionHit> m_exclusionHits = new HashMap<String, ExclusionHit>();

		private FilteredThreats() {}

		public void addExclusionHit(ExclusionHit exclusionHit) {
			// One run can match the same exclusion more than once. The earlier entry's hit count
			// is then passed to the new hit's addToHitCount, and the new hit takes its place under
			// that id.
			if (m_exclusionHits.containsKey(exclusionHit.getId())) {
				exclusionHit.addToHitCount(m_exclusionHits.get(exclusionHit.getId()).getHitCount());
				m_exclusionHits.put(exclusionHit.getId(), exclusionHit); // replace existing
			}
			m_exclusionHits.put(exclusionHit.getId(), exclusionHit);
		}

		public void addFoundThreat(FoundThreat foundThreat) { m_foundThreats.add(foundThreat); }
		public void addFoundThreatExcluded(FoundThreat threatExcluded) { m_threatsExcluded.add(threatExcluded); }
		
		public HashMap<String, ExclusionHit> getExclusionHits() { return m_exclusionHits; }
		public List<FoundThreat> getFoundThreats() { return m_foundThreats; }
		public List<FoundThreat> getThreatsExcluded() { return m_threatsExcluded; }
	}

	
	public QueueableTask m_queueableTask;

	/**
	 * Created on first use and then reused, so both filter operations in this module are queued on
	 * the same task object.
	 */
	public final QueueableTask getQueueableTask() {
		if (null == m_queueableTask){
			m_queueableTask = new QueueableTask(EndpointAntivirusModule.class.getSimpleName());
		}
		return m_queueableTask;
	}

	@Override
	public AsyncResult<List<FoundThreat>> handleProcessNewThreats(final List<FoundThreat> foundThreats) {
		// Returned to the caller right away and completed only once the filter operation and the
		// base handling have both finished.
		final AsyncResult<List<FoundThreat>> result = new AsyncResult<List<FoundThreat>>();

		final Operation<FilteredThreats> op = getFilterThreatsOperation(foundThreats);
		op.setOnFinished(new Action() {
			
			@Override
			public void performAction() {
				// Send last exclusion hits
				if ( ! op.getResult().getExclusionHits().isEmpty() ) {
					getModule(MDMAntivirusModule.class).onExclusionHit(op.getResult().getExclusionHits());
				}
				
				// Process not excluded threats
				EndpointAntivirusModule.super.handleProcessNewThreats( op.getResult().getFoundThreats() ).subscribe(new Observer<List<FoundThreat>>() {
					
					@Override
					public void onResult(List<FoundThreat> value) {
						result.onResult(value);
					}
				});
			}
		});
		
		getProvider(TasksProvider.class).processTask(getQueueableTask(), op);
		return result;
	}

	public final DetectionExclusionsDatabase getDetectionExclusionDb() {
		return DetectionExclusionsDatabase.getInstance(getApplicationContext());
	}

	
	public final synchronized ExclusionHit handleExclusionHit(final FoundThreat foundThreat, final DetectionExclusion detectionExclusion) {			
		// Synchronized so that the read and the following insert of one exclusion's hit record
		// happen together within this module. A missing record is started with first and last time
		// set to now and the threat's severity. An existing one only has its last time moved
		// forward, and insert stores either case.
		ExclusionHit hit = getDetectionExclusionDb().getExclusionHitsDao().get(detectionExclusion.getId());
		if (null == hit) {
			hit = new ExclusionHit();
			hit.setFirstTimeHit(System.currentTimeMillis());
			hit.setLastTimeHit(System.currentTimeMillis());
			hit.setId(detectionExclusion.getId());
			hit.setSeverity(foundThreat.getDetailInfo().getSeverity().getSeverity());
		} else {
			hit.setLastTimeHit(System.currentTimeMillis());
		}
		// Insert or update
		getDetectionExclusionDb().getExclusionHitsDao().insert(hit);
		
		return hit;
	}

	/**
	 * Returns list of exclusions corresponding with foundThreat
	 * @return List of exclusions - empty list if no exclusion is found
	 */
	public final List<DetectionExclusion> getThreatExclusions(FoundThreat foundThreat) {
		return getDetectionExclusionDb().getDetectionExclusionDao()
				.getDetectionExclusion(
						foundThreat.getPath(),
						foundThreat.getDetailInfo().getThreatDisplayName(),
						foundThreat.getHash());
	}

	public final Operation<FilteredThreats> getFilterThreatsOperation(final List<FoundThreat> threats) {
		return new Operation<FilteredThreats>() {
			@Override
			public FilteredThreats performOperation() {
				FilteredThreats filteredThreats = new FilteredThreats();
				if ( threats.size() > 0 ) {
					// Going to seek exclusions
					for (FoundThreat foundThreat : threats) {
						final List<DetectionExclusion> exclusions = getThreatExclusions(foundThreat);
						// A threat matching several exclusions yields one hit per exclusion but is
						// listed only once as excluded.
						if ( !exclusions.isEmpty() ) {
							// Exclusions found
							for (DetectionExclusion detectionExclusion : exclusions) {
								ExclusionHit hit = handleExclusionHit( foundThreat, detectionExclusion);	
								filteredThreats.addExclusionHit(hit);
							}
							
							filteredThreats.addFoundThreatExcluded(foundThreat);
						} else {
							filteredThreats.addFoundThreat(foundThreat);
						}
					}
				}
				return filteredThreats;
			}
		};		
	}

	@Override
	public void checkUnresolvedThreatsAfterImport() {
		final Operation<FilteredThreats> op = getFilterThreatsOperation(getUnresolvedThreats());
		op.setOnFinished(new Action() {
			@Override
			public void performAction() {
				if ( ! op.getResult().getExclusionHits().isEmpty() ) {
					getModule(MDMAntivirusModule.class).onExclusionHit(op.getResult().getExclusionHits());
				}
				// Remove excluded threats from unresolved threats
				removeFromUnresolvedThreatsAsync(op.getResult().getThreatsExcluded());				
				
				// The base check is called after the asynchronous removal of excluded threats has
				// been started, not necessarily after it completes.
				EndpointAntivirusModule.super.checkUnresolvedThreatsAfterImport();
			}
		});
		
		getProvider(TasksProvider.class).processTask(getQueueableTask(), op);		
	}
}
