/*
 * Reads and writes the reputation-system and feedback settings, publishes their combined value as
 * a LiveGridState on stateSubject, and runs a cloud maintenance session. Each setter writes its
 * setting first and then emits a state built from the new value plus the other stored value, so
 * observers see both flags together. License activation and module updates both subscribe to
 * getSession, which shares the session stored in feedbackSession until clearSession resets it.
 */
package antivirus;

import androidx.annotation.AnyThread;

import app.antivirus.AntivirusSettings;
import app.antivirus3.AntivirusRequestKeys;
import app.config6.CommandKeys;
import com.quanorix.commontools.common.entities.ActivationResult;
import app.dispatch2.TypedKey;
import app.events3.EventKeys;
import app.license.state.LicenseStateHolder;
import app.scan2.CloudMaintenanceManager;
import com.quanorix.framework.commands.Handler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import app.model.BehaviorSubject;
import featuremodules.BaseModule;
import com.quanorix.framework.settings.SettingsServiceModule;
import state.StatusCode;

public class LiveGridFeedback extends BaseModule implements TypedKey {
   public final BehaviorSubject stateSubject = BehaviorSubject.create();
   /**
    * Null before any session has started and after clearSession; otherwise it is the completable
    * that getSession returns to every caller.
    */
   public Completable feedbackSession;

   @Handler(
      declaredIn = EventKeys.class,
      key = "LICENSE_ACTIVATION_FINISHED"
   )
   private void onLicenseActivationFinished(ActivationResult msg) {
      this.getSession().subscribe();
   }

   @Handler(
      declaredIn = EventKeys.class,
      key = "MODULES_UPDATE_FINISHED"
   )
   private void onModulesUpdateFinished(StatusCode statusCode) {
      this.getSession().subscribe();
   }

   @Handler(
      declaredIn = EventKeys.class,
      key = "IMPORT_SUCCESS"
   )
   private void onImportSuccess() {
      // After an import, the stored feedback flag is applied again to the error-reporting command
      // so the two stay in step.
      this.getSettingsManager().set(CommandKeys.setErrorReportingEnabled, this.isFeedbackEnabled());
   }

   @Override
   public Class getTargetClass() {
      return LiveGridFeedback.class;
   }

   @Override
   public void onAsyncModulesInitFinished() {
      super.onAsyncModulesInitFinished();
      // The first state is emitted once module initialization is done, from the values currently
      // stored.
      this.stateSubject.onNext(new LiveGridState(this.isReputationSystemEnabled(), this.isFeedbackEnabled()));
   }

   public Completable getSession() {
      // Starting a new session requires license state and the reputation setting; a session that
      // is already stored is returned even if these no longer hold.
      boolean mayScan = this.getService(LicenseStateHolder.class).hasState() && this.isReputationSystemEnabled();
      if (this.feedbackSession == null && mayScan) {
         // The completable is stored before it is returned, so later callers share it;
         // clearSession is passed to q as the way to null the field again.
         this.feedbackSession = this.getService(CloudMaintenanceManager.class).runMaintenance(7).q(() -> this.clearSession());
         return this.feedbackSession;
      } else {
         // With no stored session and no permission to start one, an already completed Completable
         // is returned so subscribers finish at once.
         return this.feedbackSession != null ? this.feedbackSession : Completable.complete();
      }
   }

   public Observable getStateObservable() {
      return this.stateSubject;
   }

   @Handler(
      declaredIn = AntivirusRequestKeys.class,
      key = "IS_LIVE_GRID_FEEDBACK_ENABLED"
   )
   @AnyThread
   public boolean isFeedbackEnabled() {
      return (Boolean)this.getService(SettingsServiceModule.class).get(AntivirusSettings.liveGridFeedbackSystemEnabled);
   }

   @Handler(
      declaredIn = AntivirusRequestKeys.class,
      key = "IS_LIVE_GRID_FEEDBACK_SET"
   )
   @AnyThread
   public boolean isFeedbackSet() {
      // isSet tells whether a value was written, unlike isFeedbackEnabled, which reads the value
      // itself.
      return this.getService(SettingsServiceModule.class).isSet(AntivirusSettings.liveGridFeedbackSystemEnabled);
   }

   @Handler(
      declaredIn = AntivirusRequestKeys.class,
      key = "IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED"
   )
   @AnyThread
   public boolean isReputationSystemEnabled() {
      return (Boolean)this.getService(SettingsServiceModule.class).get(AntivirusSettings.liveGridReputationSystemEnabled);
   }

   public final void clearSession() {
      this.feedbackSession = null;
   }

   @Handler(
      declaredIn = AntivirusRequestKeys.class,
      key = "SET_LIVE_GRID_FEEDBACK_ENABLED"
   )
   public void setFeedbackEnabled(boolean enable) {
      this.getService(SettingsServiceModule.class).write(AntivirusSettings.liveGridFeedbackSystemEnabled, enable);
      this.stateSubject.onNext(new LiveGridState(this.isReputationSystemEnabled(), enable));
      // The feedback choice is also mirrored into the error-reporting command, the same value that
      // onImportSuccess applies again.
      this.getSettingsManager().set(CommandKeys.setErrorReportingEnabled, enable);
   }

   @Handler(
      declaredIn = AntivirusRequestKeys.class,
      key = "SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED"
   )
   public void setReputationSystemEnabled(boolean enable) {
      this.getService(SettingsServiceModule.class).write(AntivirusSettings.liveGridReputationSystemEnabled, enable);
      this.stateSubject.onNext(new LiveGridState(enable, this.isFeedbackEnabled()));
   }
}
