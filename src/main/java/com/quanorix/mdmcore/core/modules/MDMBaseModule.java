/*
 * Common base for MDM modules. It records enrollment from MDM_ENROLLMENT_STATUS_CHANGED and hands
 * it to subclasses through onEnrollStatusChanged. It wraps an optional MDMTaskHandler that tracks
 * running server tasks, and it sends request lists with the MDM_SEND_LOGS command. Every task
 * helper does nothing, or returns an empty list, when no handler is set, so subclasses install one
 * in onInit.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.ServerTaskHandler;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

import java.util.LinkedList;
import java.util.List;

public abstract class MDMBaseModule extends ModuleBase
{
  /**
   * Changed only by handleEnrollStateChanged; false until the first status event.
   */
  public boolean m_isEnrolled;
  public MDMTaskHandler m_taskHandler;

  public abstract void onEnrollStatusChanged(boolean isEnrolled);

  @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
  private void handleEnrollStateChanged(MdmEnrollmentStatus enrollmentStatus)
  {
    // Any status other than ENROLLED counts as not enrolled.
    m_isEnrolled = enrollmentStatus == MdmEnrollmentStatus.ENROLLED;
    onEnrollStatusChanged(m_isEnrolled);
  }

  public void addAsyncRunningServerTask(ServerTask task)
  {
    if (m_taskHandler != null)
    {
      m_taskHandler.addAsyncRunningServerTask(task);
    }
  }

  public void finishAsyncRunningServerTask(ServerTask task)
  {
    if (m_taskHandler != null)
    {
      m_taskHandler.finishAsyncRunningServerTask(task);
    }
  }

  /**
   * Same as the two-argument overload with a null result listener.
   */
  public void finishRunningServerTask(ServerTask task)
  {
    if (m_taskHandler != null)
    {
      m_taskHandler.finishRunningServerTask(task, null);
    }
  }

  public List<ServerTask> getAsyncRunningServerTasks()
  {
    // Returns a copy, so callers may finish tasks while iterating; empty when no handler is set.
    List<ServerTask> tasks = new LinkedList<>();

    if (m_taskHandler != null)
    {
      tasks = new LinkedList<>(m_taskHandler.getRunningAsyncServerTasks());
    }

    return tasks;
  }

  public boolean isEnrolled()
  {
    return m_isEnrolled;
  }

  public void registerServerTask(String taskDefinition, CmdCodeItem<ServerTask, NoData> cmdCode)
  {
    // The handler object pairs the task definition name with the command code that tasks of that
    // definition are dispatched to.
    CommandHelper.send(MdmCmdCode.MDM_REGISTER_SERVER_TASK_HANDLER, new ServerTaskHandler(taskDefinition, cmdCode));
  }

  @Handler(declaredIn = EventCode.class, key = "CONNECTIVITY_CHANGE")
  public void sendAsyncUnfinishedTaskResults()
  {
    if (m_taskHandler != null)
    {
      // Results are resent only when the network is available; otherwise they wait for a later
      // connectivity change.
      if (AndroidApiServiceManager.get(Network.class).isNetworkAvailable())
      {
        m_taskHandler.sendAsyncUnfinishedTaskResults();
      }
    }
  }

  public void sendRequest(MdmRequestBase requestBase)
  {
    // A single request is wrapped in a one-element list so both send paths use MDM_SEND_LOGS.
    List<MdmRequestBase> listRequestBase = new LinkedList<>();
    listRequestBase.add(requestBase);
    CommandHelper.send(MdmCmdCode.MDM_SEND_LOGS, listRequestBase);
  }

  public void sendRequests(List<MdmRequestBase> listRequestBase)
  {
    CommandHelper.send(MdmCmdCode.MDM_SEND_LOGS, listRequestBase);
  }

  public void setMdmTaskResultHandler(MDMTaskHandler taskHandler)
  {
    m_taskHandler = taskHandler;
  }

  public void finishRunningServerTask(ServerTask task, MdmRequestBase.OnResultListener onResultListener)
  {
    if (m_taskHandler != null)
    {
      m_taskHandler.finishRunningServerTask(task, onResultListener);
    }
  }
}
