/*
 * Builds a BoundedMap from the load and store functions and max, then wraps it with
 * Collections.synchronizedMap, so each single map call runs under one lock. A sequence of calls is
 * not atomic.
 */
package attributes;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SynchronizedMaps {
   public static final Map createCache(Function1 load, Function1 store, int max) {
      Intrinsics.checkNotNullParameter(load, "load");
      Intrinsics.checkNotNullParameter(store, "store");
      Map map = Collections.synchronizedMap((Map)(new BoundedMap(load, store, max)));
      Intrinsics.checkNotNullExpressionValue(map, "synchronizedMap(...)");
      return map;
   }
}
