/*
 * Direct-access contract through which callers resolve a list of found threats and observe live
 * events for resolved batches and for a found threat paired with an ignored threat.
 */
package com.quanorix.antiviruscore.core.modules;

import androidx.core.util.Pair;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.modules.IDirectAccessModule;

import java.util.List;

public interface IAntivirusApi extends IDirectAccessModule {

    List<FoundThreat> resolveThreats(List<FoundThreat> threatsToResolve);

    LiveEvent<Pair<IgnoredThreat, FoundThreat>> getIgnoredThreadFoundEvent();

    LiveEvent<List<FoundThreat>> getThreatsResolvedEvent();
}
