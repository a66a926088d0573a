/*
 * Base listener whose default onChange only rejects a null message; NoOpListener is the identity
 * sentinel that the holders skip.
 */
package app.atomic;

public abstract class ChangeListener {
   public void onChange(java.lang.Object message) {
      message.getClass();
   }

   public static final class NoOpListener extends ChangeListener {
      public static final ChangeListener.NoOpListener INSTANCE = new ChangeListener.NoOpListener();
   }
}
