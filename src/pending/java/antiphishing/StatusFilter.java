/*
 * Combiner that strips ThreatType.IGNORED entries from an issue list and then asks StatusProvider
 * for the tray status of what remains.
 */
package antiphishing;

import app.feature.model.ActivationState;
import app.config6.TrayStatus;
import functional2.PairFunction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import runtime.Equality;
import threats.ThreatType;

public final class StatusFilter implements PairFunction {
   public final StatusProvider provider;

   public StatusFilter(StatusProvider provider) {
      this.provider = provider;
   }

   // Drops ignored issues before the tray status is computed.
   public final TrayStatus filterStatus(ActivationState state, List issues) {
      StatusProvider provider = this.provider;
      Iterable source = (Iterable)issues;
      Collection filtered = (Collection)(new ArrayList());
      Iterator iterator = source.iterator();

      // Keeps order and every entry that is not IGNORED: [IGNORED, SECURITY_RISK] becomes
      // [SECURITY_RISK], giving SECURITY_RISK when active, and [IGNORED] alone becomes empty,
      // giving NORMAL.
      while(iterator.hasNext()) {
         Object issue = iterator.next();
         if (!Equality.areEqual(issue, ThreatType.IGNORED)) {
            filtered.add(issue);
         }
      }

      issues = (List)filtered;
      return StatusProvider.computeStatusFor(provider, state, issues);
   }

   /**
    * Two-argument entry point used when StatusProvider combines its two streams.
    */
   @Override
   public Object apply(Object state, Object issues) {
      return this.filterStatus((ActivationState)state, (List)issues);
   }
}
