package com.quanorix.mdmcore.core.entities;

import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Server task handler object.
 */
public class ServerTaskHandler {

  /**
   * String defined action of server task.
   */
  public String m_action;

  /**
   * Command code for processing task.
   */
  public CmdCodeItem<ServerTask, NoData> m_cmdCode;

  /**
   * Links a server action string to the command code that processes a ServerTask and returns no
   * data.
   */
  public ServerTaskHandler(String action, CmdCodeItem<ServerTask, NoData> cmdCode) {
    super();
    m_action = action;
    m_cmdCode = cmdCode;
  }

  /**
   * @return the m_action
   */
  public String getAction() {
    return m_action;
  }

  /**
   * @return the m_cmdCode
   */
  public CmdCodeItem<ServerTask, NoData> getCmdCode() {
    return m_cmdCode;
  }

}
