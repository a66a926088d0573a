/*
 * Keeps a handler's MDM tasks in memory and, when given a setting key, mirrors them into a stored
 * list. Tasks loaded from storage are sent again once the loader runs the posted resume step.
 * Sending always goes through executeTask, which notifies the PendingResultRouter and posts a
 * TASK_COMMAND. A task leaves the list and storage when its transfer reports success or when it
 * expires.
 */
package app.mdm;

import app.inject2.ServiceHub;

import com.quanorix.framework.commands.CommandHelper;

import settings.SettingKey;
import settings.SettingsFacade;

import logs.LogCode;

import mdmtasks.MdmTaskKeys;

import transfer.TransferClient;
import transfer.TransferClient.TransferListener;
import transfer.TransferClient.TransferState;
import transfer.TransferTask;

import app.activation.commands.PendingResultRouter;

import app.viewmodel.ViewModelFactoryDelegate;

import tasks.MdmTask;

import java.util.LinkedList;
import java.util.List;

public class TaskQueue
  implements ViewModelFactoryDelegate
{
  /**
   * Without a store the list starts empty; with one it is replaced by the stored list.
   */
  public List tasks;
  public SettingKey store;
  
  public TaskQueue(SettingKey aStore)
  {
    this.tasks = new LinkedList();
    if (aStore != null)
    {
      this.store = aStore;
      this.tasks = SettingsFacade.getList(this.store);
      
      // stored tasks are resumed once loading has finished
      ServiceHub.getInstance().getLoader().post(new Runnable()
      {
        @Override
        public void run()
        {
          TaskQueue.this.resumePendingTasks();
        }
      });
    }
  }
  
  /**
   * The only place that adds to the in-memory list. enqueueTask stores and sends a task without
   * adding it here.
   */
  public void addTask(MdmTask aTask)
  {
    this.tasks.add(aTask);
    persistAdd(aTask);
  }
  
  public final void persistAdd(MdmTask aTask)
  {
    if (getStore() != null) {
      SettingsFacade.addListItem(getStore(), aTask);
    }
  }
  
  public final void resumePendingTasks()
  {
    for (MdmTask iTask : (List<MdmTask>) this.tasks) {
      // Only tasks flagged as pending resume are sent again; the others stay in the list
      // untouched.
      if (iTask.isPendingResume()) {
        executeTask(iTask, null);
      }
    }
  }
  
  /**
   * Ignored for tasks not in the list. Otherwise the stored entry is updated with the task's
   * current state and the task is sent.
   */
  public void cancelTask(MdmTask aTask)
  {
    if (this.tasks.contains(aTask))
    {
      unpersistTask(aTask);
      executeTask(aTask, null);
    }
  }
  
  public void enqueueTask(MdmTask aTask, TransferListener aListener)
  {
    persistAdd(aTask);
    executeTask(aTask, aListener);
  }
  
  /**
   * The wrapper forwards every state change to the caller's listener. On success it removes the
   * task first, so the caller's listener sees it already gone.
   */
  public final void executeTask(final MdmTask aTask, final TransferListener aListener)
  {
    PendingResultRouter aResultRouter = (PendingResultRouter) getViewModel(PendingResultRouter.class);
    aResultRouter.completeRequest(aTask);
    
    postTaskCommand(aTask, new TransferListener()
    {
      @Override
      public void onStateChanged(TransferClient aClient, TransferState aState)
      {
        if (aListener != null) {
          aListener.onStateChanged(aClient, aState);
        }
      }
      
      @Override
      public void onSuccess(TransferClient aClient)
      {
        TaskQueue.this.removeTask(aTask);
        if (aListener != null) {
          aListener.onSuccess(aClient);
        }
      }
    });
  }
  
  public final void removeTask(MdmTask aTask)
  {
    this.tasks.remove(aTask);
    if (getStore() != null) {
      SettingsFacade.removeListItem(getStore(), aTask);
    }
  }
  
  // tasks older than one day are marked expired and dropped
  public void expireOldTasks()
  {
    // Iterates over a copy because removeTask edits the list. Example: a task created at time t
    // expires once now exceeds t + 86400000 ms, and it is removed without being sent.
    long now = System.currentTimeMillis();
    for (MdmTask iTask : new LinkedList<MdmTask>((List<MdmTask>) this.tasks)) {
      if (now > iTask.getCreationTime() + 86400000L)
      {
        iTask.setStatus(LogCode.EXPIRED);
        removeTask(iTask);
      }
    }
  }
  
  public final void postTaskCommand(MdmTask aTask, TransferListener aListener)
  {
    CommandHelper.send(MdmTaskKeys.TASK_COMMAND, new TransferTask(aListener, aTask));
  }
  
  /**
   * Updates the stored entry in place rather than removing it; removeTask is what deletes it.
   */
  public final void unpersistTask(MdmTask aTask)
  {
    if (getStore() != null) {
      SettingsFacade.updateListItem(getStore(), aTask);
    }
  }
  
  public SettingKey getStore()
  {
    return this.store;
  }
  
  public List getTasks()
  {
    return this.tasks;
  }
}
