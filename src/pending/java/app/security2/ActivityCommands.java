/*
 * Command handlers for activity-level events and requests. They shut down the process monitor when
 * a particular control-panel app starts. External activity results are routed by request code into
 * contact-picked or photo-picked events. The handlers also launch the contact and photo pickers
 * and show the file problem dialog. For one device manufacturer, automatic updates start once
 * async modules are ready. The contact picker is launched with request code 1, and that is the
 * code externalActivityResult matches to emit CONTACT_PICKED.
 */
package app.security2;

import android.provider.ContactsContract;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;
import app.config6.AppEventKeys;
import app.data.ActivityResultInfo;
import app.data.ItemList;
import app.data.OperationResult;
import device2.ContactsManager;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import device2.ProcessMonitor;
import app.base3.FileProblemFragment;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.guard.ContentSource;
import app.market.IntentLauncher;
import app.labels.LabeledItem;
import app.modules.ModuleHandlers;
import app.notify2.NotificationController;
import registry.Components;
import app.shared2.UpdateCoordinator;
import com.quanorix.utilities.StringUtils;
import app.overlay.ActivityLauncher;
import app.overlay.PhotoUtils;

public class ActivityCommands extends ModuleHandlers
{
  /**
   * Null until the first GUI visit that passes the manufacturer and readiness checks; once set, it
   * blocks a second coordinator from being created.
   */
  public UpdateCoordinator samsungFeature;

  @Handler(declaredIn=EventKeys.class, key="APPLICATION_STARTED")
  public void applicationStarted(LabeledItem paramLabeledItem)
  {
    // The name check runs first, so the CONTROL_PANEL_CHECK_ENABLED request is sent only when the
    // started app is that control-panel package.
    if (("com.sec.android.app.controlpanel".equals(paramLabeledItem.getName())) && (((Boolean)CommandHelper.send(AppEventKeys.CONTROL_PANEL_CHECK_ENABLED).getResult()).booleanValue()))
      ((ProcessMonitor)Components.get(ProcessMonitor.class)).shutdown();
  }

  @Handler(declaredIn=EventKeys.class, key="EXTERNAL_ACTIVITY_RESULT")
  public void externalActivityResult(ActivityResultInfo result)
  {
    switch (result.getRequestCode())
    {
    // Request code 1 delivers a contact URI as the data string; blank data or an unresolved contact
    // sends no event.
    case 1:
      String dataString = result.getDataString();
      if (!StringUtils.isNullOrEmpty(dataString))
      {
        // lookupContact turns the contact URI string into an ItemList, or null when no contact is
        // found.
        ItemList contact = ((ContactsManager)getFeature(ContactsManager.class)).lookupContact(dataString);
        if (contact != null)
          CommandHelper.send(EventKeys.CONTACT_PICKED, contact);
      }
      break;
    case 8:
      // Code 8 is acted on only when the result code is -1.
      if (result.getResultCode() == -1)
        handleActivityResult(result);
      break;
    default:
      break;
    }
  }

  public final void handleActivityResult(ActivityResultInfo paramActivityResultInfo)
  {
    // No event is sent when loadPickedImage yields null.
    ContentSource localContentSource = PhotoUtils.loadPickedImage(paramActivityResultInfo);
    if (localContentSource != null)
      CommandHelper.send(EventKeys.PHOTO_PICKED, localContentSource);
  }

  @Override
  public void onAsyncModulesInitFinished()
  {
    // Turns notifications off once async initialisation finishes, and only when a controller
    // exists.
    if (NotificationController.getInstance() != null)
      NotificationController.getInstance().setEnabled(false);
  }

  @Handler(declaredIn=AppEventKeys.class, key="USER_VISITED_GUI")
  public void onUserVisitedGui(Boolean paramBoolean)
  {
    // The readiness check means a visit before async init does nothing, while a later visit can
    // still create the coordinator.
    if (("samsung".equals(((DeviceInfo)getFeature(DeviceInfo.class)).getManufacturer())) && (isAsyncModulesReady()) && (this.samsungFeature == null))
    {
      this.samsungFeature = new UpdateCoordinator(this);
      this.samsungFeature.startAutoUpdates();
    }
  }

  @Handler(declaredIn=RequestKeys.class, key="CONTACTS_PICK_CONTACT")
  public void pickContact() {
    // Request code 1 ties the picker's result back to case 1 of externalActivityResult.
    IntentLauncher.startViewUri("android.intent.action.PICK",
            ContactsContract.Contacts.CONTENT_URI.toString(),
            1);
  }

  @Handler(declaredIn=RequestKeys.class, key="PHOTO_PICK_AND_CROP")
  public void pickPhotoAndCrop()
  {
    // Result code 8 is the one handled in externalActivityResult.
    PhotoUtils.launchPhotoPicker();
  }

  @Handler(declaredIn=RequestKeys.class, key="SHOW_FILE_MANIPULATION_PROBLEM_DIALOG")
  public void showFileManipulationProblem(OperationResult operationResult)
  {
    // Only the error code and the message of the operation result go into the dialog arguments.
    ActivityLauncher.startDialog(FileProblemFragment.class, FileProblemFragment.createArguments(operationResult.getErrorCode(), operationResult.getMessage()));
  }
}
