/*
 * State object for one activation wizard step. It carries a page state, a result, a screen id and,
 * optionally, an activation class with its saved parameters.
 */
package app.activation.ui;

import com.quanorix.commongui.gui.wizard.step.WizardStep;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Wizard step whose getDebugTag() returns screenId; which other fields are set depends on the
 * constructor used.
 */
public class ActivationViewModel extends WizardStep {
   public static String COMPLETE_TITLE = "complete";
   public static String SELECT_TYPE_ACTIVATE_TITLE = "select type -> activate";
   public static String ACTIVATE_INLINE_TITLE = "activate inline";
   public static String ACTIVATE_AUTOMATIC_TITLE = "activate automatic";
   public static String SELECT_TYPE_TITLE = "select activation type";
   public static String BUY_ACTION = "buy";
   /**
    * The constructors that take an activation class set this to INNER_PAGE; the two page
    * constructors set it from their argument.
    */
   public ActivationPageState page;
   /**
    * Set only by the page-and-result constructor; null otherwise.
    */
   public Object result;
   public final String screenId;
   /**
    * Set only by the activation-class constructors; null after either page constructor.
    */
   public Class activationClass;
   /**
    * May be null: the two-argument class constructor passes null here.
    */
   public StateWriter activationParams;

   public ActivationViewModel(String screenId, Class activationClass, StateWriter activationParams) {
      this.screenId = screenId;
      this.page = ActivationPageState.INNER_PAGE;
      this.activationClass = activationClass;
      this.activationParams = activationParams;
   }

   public ActivationPageState getPage() {
      return this.page;
   }

   public Object getResult() {
      return this.result;
   }

   public Class getActivationClass() {
      return this.activationClass;
   }

   public StateWriter getActivationParams() {
      return this.activationParams;
   }

   public ActivationViewModel(ActivationPageState page, String screenId, Object result) {
      this.page = page;
      this.screenId = screenId;
      this.result = result;
   }

   /**
    * Delegates with null parameters, so page becomes INNER_PAGE and result stays null.
    */
   public ActivationViewModel(String screenId, Class activationClass) {
      this(screenId, activationClass, (StateWriter)null);
   }

   public ActivationViewModel(ActivationPageState page, String screenId) {
      this.page = page;
      this.screenId = screenId;
   }

   @Override
   public String getDebugTag() {
      return this.screenId;
   }
}
