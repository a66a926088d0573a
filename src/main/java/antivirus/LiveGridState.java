/*
 * Immutable pair of the reputation-system and feedback flags; the constructor takes reputation
 * first.
 */
package antivirus;

public class LiveGridState {
   public final boolean feedbackEnabled;
   public final boolean reputationEnabled;

   public LiveGridState(boolean reputationEnabled, boolean feedbackEnabled) {
      this.reputationEnabled = reputationEnabled;
      this.feedbackEnabled = feedbackEnabled;
   }
}
