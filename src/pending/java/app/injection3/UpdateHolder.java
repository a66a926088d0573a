/*
 * Immutable wrapper around one Invocable, stored as updateSource at construction.
 */
package app.injection3;

import continuation.Invocable;

public final class UpdateHolder {
   public final Invocable updateSource;

   public UpdateHolder(Invocable updateSource) {
      this.updateSource = updateSource;
   }
}
