/*
 * Base for the management task handlers. It tracks enrollment from status events and wraps an
 * optional TaskQueue that subclasses install in onInit. Every queue helper does nothing until
 * setTaskQueue has run. Subclasses learn of enrollment changes through onEnrollmentChanged and
 * send outgoing log items as TASK_COMMANDS lists.
 */
package app.mdm;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;

import featuremodules.BaseModule;

import mdmtasks.MdmEnrollmentEvents;
import mdmtasks.MdmTaskKeys;

import tasks.MdmEnrollmentStatus;
import tasks.MdmTask;
import tasks.TaskTypeRegistration;

import transfer.TransferClient;
import transfer.TransferClient.TransferListener;

import device2.NetworkStatusProvider;

public abstract class MdmTaskHandler
  extends BaseModule
{
  public boolean enrolled;
  
  /**
   * Only ENROLLED counts as enrolled. Any other status clears the flag before the subclass is
   * told.
   */
  @Handler(declaredIn=MdmEnrollmentEvents.class, key="MDM_ENROLLMENT_STATUS_CHANGED")
  private void onEnrollmentStatusChanged(MdmEnrollmentStatus status)
  {
    boolean aIsEnrolled = status == MdmEnrollmentStatus.ENROLLED;
    this.enrolled = aIsEnrolled;
    
    onEnrollmentChanged(aIsEnrolled);
  }
  
  public TaskQueue taskQueue;
  
  public void enqueueTask(MdmTask aTask)
  {
    if (this.taskQueue != null) {
      this.taskQueue.addTask(aTask);
    }
  }
  
  public void cancelTask(MdmTask aTask)
  {
    if (this.taskQueue != null) {
      this.taskQueue.cancelTask(aTask);
    }
  }
  
  /**
   * Unlike enqueueTask, this does not add the task to the in-memory list. TaskQueue.enqueueTask
   * stores it and posts it for sending.
   */
  public void executeTask(MdmTask aTask)
  {
    if (this.taskQueue != null) {
      this.taskQueue.enqueueTask(aTask, null);
    }
  }
  
  public void executeTaskWithCallback(MdmTask aTask, TransferListener aClient)
  {
    if (this.taskQueue != null) {
      this.taskQueue.enqueueTask(aTask, aClient);
    }
  }
  
  /**
   * Returns a copy, so callers can cancel or complete tasks while iterating. Without a queue the
   * list is empty.
   */
  public List getTaskSnapshot()
  {
    List result = new LinkedList();
    if (this.taskQueue != null) {
      result = new LinkedList(this.taskQueue.getTasks());
    }
    
    return result;
  }
  
  public boolean isEnrolled()
  {
    return this.enrolled;
  }
  
  public abstract void onEnrollmentChanged(boolean paramBoolean);
  
  public void registerTaskType(String aExplicitType, CmdCodeItem aTaskHandler)
  {
    TaskTypeRegistration aRegistration = new TaskTypeRegistration(aExplicitType, aTaskHandler);
    CommandHelper.send(MdmTaskKeys.REGISTER_TASK_TYPE, aRegistration);
  }
  
  /**
   * Expiry runs only when the queue exists and the network is available, so tasks are not expired
   * while offline.
   */
  @Handler(declaredIn=MdmEnrollmentEvents.class, key="CONNECTIVITY_CHANGE")
  public void onConnectivityChange()
  {
    if ((this.taskQueue != null) && (((NetworkStatusProvider) getService(NetworkStatusProvider.class)).isNetworkAvailable())) {
      this.taskQueue.expireOldTasks();
    }
  }
  
  /**
   * Wraps the single item in a list because TASK_COMMANDS takes a list, the same form sendCommands
   * passes on.
   */
  public void postCommand(TransferClient aCommand)
  {
    LinkedList<TransferClient> list = new LinkedList<>();
    list.add(aCommand);
    CommandHelper.send(MdmTaskKeys.TASK_COMMANDS, list);
  }
  
  public void sendCommands(List aCommands)
  {
    CommandHelper.send(MdmTaskKeys.TASK_COMMANDS, aCommands);
  }
  
  public void setTaskQueue(TaskQueue aTaskQueue)
  {
    this.taskQueue = aTaskQueue;
  }
}
