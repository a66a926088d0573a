/*
 * Maps each permission id to the response status at the same array index.
 */
package com.quanorix.commongui.gui.common.entities;

import java.util.HashMap;
import java.util.Map;

public class PermissionSystemRequestResult
{
  public Map<String, Integer> m_responses = new HashMap<>();

  public PermissionSystemRequestResult(int size, String[] permissionStringIds, int[] permissionResponseStatuses)
  {
    // The loop bound comes from the ids array, so size is not read, and a repeated id keeps its
    // last status.
    for (int i = 0; i < permissionStringIds.length; i++)
    {
      m_responses.put(permissionStringIds[i], permissionResponseStatuses[i]);
    }
  }

  public Map<String, Integer> getResponses()
  {
    return m_responses;
  }
}
