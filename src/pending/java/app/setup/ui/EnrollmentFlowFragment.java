/*
 * Wizard host page that runs an EnrollmentFlow for the flow type carried in its state. createArgs
 * writes the type under PARAM_1, onSettingsLoaded reads it back, onSettingsSaved writes it again,
 * and getTreeBuilder builds a fresh EnrollmentFlow from the current value. On NEXT or SKIP it asks
 * for the main activity unless the device is a tablet, then passes the event to the base class.
 */
package app.setup.ui;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.framework.commands.CommandHelper;
import app.config6.AppEventKeys;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.inject2.AppServices;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commoncore.androidapi.DeviceInfo;

public class EnrollmentFlowFragment extends PageScreenProvider {
   public static ControllerStateKey flowTypeKey;
   public EnrollmentFlow.FlowType flowType;

   static {
      flowTypeKey = ControllerStateKey.PARAM_1;
   }

   public static StateWriter createArgs(EnrollmentFlow.FlowType flowType) {
      StateWriter arguments = new StateWriter();
      arguments.put(flowTypeKey, flowType);
      return arguments;
   }

   @Override
   public void attachFragment(PageFragment fragment) {
      // Retention is switched off before super.attachFragment, so it is already off when the base
      // class attaches.
      this.setStateRetained(false);
      super.attachFragment(fragment);
      this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperM5);
   }

   @Override
   public ResultProvider getTreeBuilder() {
      EnrollmentFlow flow = new EnrollmentFlow(this.flowType);
      return flow;
   }

   @Override
   public void onFlowChanged(IWizardEvent action) {
      if(action == WizardEvent.NEXT || action == WizardEvent.SKIP) {
         // Tablet devices skip the showMainActivity command; on every device the event still
         // reaches super.onFlowChanged.
         DeviceInfo info = (DeviceInfo)AppServices.findDependency(DeviceInfo.class);
         if(!info.isTabletVersion()) {
            CommandHelper.send(AppEventKeys.showMainActivity);
         }
      }

      super.onFlowChanged(action);
   }

   @Override
   public void onSettingsLoaded(StateReader state) {
      // flowType is assigned before super.onSettingsLoaded, so any base-class work done in that
      // call already sees it.
      this.flowType = (EnrollmentFlow.FlowType)state.get(flowTypeKey, EnrollmentFlow.FlowType.class);
      super.onSettingsLoaded(state);
   }

   @Override
   public void onSettingsSaved(StateWriter writer) {
      super.onSettingsSaved(writer);
      // Uses the same key that createArgs and onSettingsLoaded use, so the type read back later is
      // the one saved here.
      writer.put(flowTypeKey, this.flowType);
   }
}
