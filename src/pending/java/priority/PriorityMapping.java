/*
 * Two-way mapping between Priority values and fixed integers, filled once when the class loads.
 * toValue reads the map, and fromValue reads the sparse array built from that map.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import attributes.Checks;


import tasks.Priority;

public abstract class PriorityMapping
{
  public static SparseArray priorities = new SparseArray();
  public static HashMap priorityValues = new HashMap();

  // Each priority has a fixed integer value; the sparse array holds the reverse lookup.
  static
  {
    priorityValues.put(Priority.DEFAULT, Integer.valueOf(0));
    priorityValues.put(Priority.VERY_LOW, Integer.valueOf(1));
    priorityValues.put(Priority.HIGHEST, Integer.valueOf(2));
    // SparseArray.append accepts keys in any order, so the map's unordered iteration still builds
    // a correct reverse lookup.
    for (Priority localPriority : (Set<Priority>)priorityValues.keySet())
      priorities.append(((Integer)priorityValues.get(localPriority)).intValue(), localPriority);
  }

  public static int toValue(Priority paramPriority)
  {
    // For example, toValue(HIGHEST) returns 2 and fromValue(2) returns HIGHEST.
    Object localObject = (Integer)priorityValues.get(paramPriority);
    if (localObject != null)
    {
      int i = ((Integer)localObject).intValue();
      return i;
    }
    // A priority missing from the map is reported through Checks.fail; if that call returns, the
    // result is 0.
    Checks.fail("PriorityMapping is missing known Priority value ", paramPriority);
    return 0;
  }

  public static Priority fromValue(int paramInt)
  {
    Priority localPriority = (Priority)priorities.get(paramInt);
    if (localPriority != null)
      return localPriority;
    // Unknown values such as 3 throw here instead of falling back to a default.
    throw new IllegalArgumentException("Unknown Priority for value " + paramInt);
  }
}
