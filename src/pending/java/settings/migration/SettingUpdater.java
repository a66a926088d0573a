/*
 * Declares a suspend-style update that runs a two-argument block for one Scope.
 */
package settings.migration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import settings.keys.Scope;

public interface SettingUpdater {
   Object update(Scope scope, Function2 block, Continuation continuation);
}
