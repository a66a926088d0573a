/*
 * Derives a tray status from the protection activation state and the current issue list. The
 * stream is built on the first getStatus call, joining the monitor's active-state flow with the
 * tracker's issues flow through StatusFilter and dropping consecutive equal statuses.
 */
package antiphishing;

import app.feature.model.ActivationState;
import app.config6.TrayStatus;
import java.util.List;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.quanorix.framework.android.IAndroidApi;
import app.antiphishing2.ProtectionIssuesTracker;
import app.antiphishing2.ProtectionStateMonitor;
import reactive.EventStream;
import threats.ThreatType;

public final class StatusProvider implements IAndroidApi {
   public final Lazy lazyState;

   public StatusProvider(ProtectionStateMonitor protectionStateMonitor, ProtectionIssuesTracker protectionIssuesTracker) {
      // The lazy wrapper defers subscribing to the monitor and tracker until first requested;
      // later calls reuse the same stream.
      this.lazyState = LazyKt.lazy(() -> createStatusStream(protectionStateMonitor, protectionIssuesTracker, this));
   }

   public static EventStream createStatusStream(ProtectionStateMonitor stateMonitor, ProtectionIssuesTracker issuesTracker, StatusProvider provider) {
      EventStream stream = EventStream.combineLatest(stateMonitor.activeStateFlow(), issuesTracker.getIssuesFlow(), new StatusFilter(provider)).distinctUntilChanged();
      return stream;
   }

   public static final TrayStatus computeStatusFor(StatusProvider provider, ActivationState state, List issues) {
      return provider.computeStatus(state, issues);
   }

   /**
    * NOT_AVAILABLE gives PREMIUM_REQUIRED and any state other than it and ACTIVE gives TURNED_OFF;
    * when ACTIVE, an empty list gives NORMAL, a list holding SECURITY_RISK gives SECURITY_RISK,
    * any other gives ATTENTION_REQUIRED. IGNORED is not removed here, so a direct call with
    * [IGNORED] yields ATTENTION_REQUIRED.
    */
   public final TrayStatus computeStatus(ActivationState state, List issues) {
      TrayStatus status;
      switch(state) {
      case NOT_AVAILABLE:
         status = TrayStatus.PREMIUM_REQUIRED;
         break;
      case ACTIVE:
         TrayStatus normal = TrayStatus.NORMAL;
         status = normal;
         if (!issues.isEmpty()) {
            if (issues.contains(ThreatType.SECURITY_RISK)) {
               status = TrayStatus.SECURITY_RISK;
            } else {
               status = TrayStatus.ATTENTION_REQUIRED;
            }
         }
         break;
      default:
         status = TrayStatus.TURNED_OFF;
      }

      return status;
   }

   public final EventStream getStatus() {
      return (EventStream)this.lazyState.getValue();
   }
}
