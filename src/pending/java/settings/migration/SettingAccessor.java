/*
 * Declares suspend-style read and write of one setting by Key, each taking a Continuation.
 */
package settings.migration;

import kotlin.coroutines.Continuation;

import settings.keys.Key;

public interface SettingAccessor {
   Object read(Key key, Continuation continuation);

   Object write(Key key, Object value, Continuation continuation);
}
