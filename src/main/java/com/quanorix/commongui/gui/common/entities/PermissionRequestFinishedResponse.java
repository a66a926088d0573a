package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.Serialized;

/**
 * PermissionRequestFinishedResponse is object for send information to requester
 *
 */
public class PermissionRequestFinishedResponse
{
  /**
   * Not final, unlike the other fields, so the outcome can still be changed after construction.
   */
  public boolean m_succeed;
  public final int m_clientOperation;
  public final Serialized<?> m_clientData;

  public PermissionRequestFinishedResponse(boolean succeed, int clientOperation, Serialized<?> data)
  {
    m_succeed = succeed;
    m_clientOperation = clientOperation;
    m_clientData = data;
  }

  /**
   * Client data are serialized and represetation of data provided to PermissionRequest in which
   * is receiver able to determine subject of request and additional data
   */
  @SuppressWarnings("unchecked")
  public <T extends ISerializable> Serialized<T> getClientData()
  {
    return (Serialized<T>)m_clientData;
  }

  /**
   * Operation code used as filter
   */
  public int getClientOperation()
  {
    return m_clientOperation;
  }

  public boolean isSucceed()
  {
    return m_succeed;
  }
}
