/*
 * Static entry points that build the four observable atomic holders. Each one-argument overload
 * passes the shared no-op listener, so the holder skips building change messages. Each
 * two-argument overload rejects a null listener with NullPointerException before constructing, and
 * the constructor checks it again.
 */
package app.atomic;

public abstract class AtomicFactory {
   public static final AtomicBooleanRef createBoolean(boolean initialValue) {
      return createBoolean(initialValue, ChangeListener.NoOpListener.INSTANCE);
   }

   public static final AtomicBooleanRef createBoolean(boolean initialValue, ChangeListener listener) {
      listener.getClass();
      return new AtomicBooleanRef(initialValue, listener);
   }

   public static final AtomicInt createInt(int initialValue) {
      return createInt(initialValue, ChangeListener.NoOpListener.INSTANCE);
   }

   public static final AtomicInt createInt(int initialValue, ChangeListener listener) {
      listener.getClass();
      return new AtomicInt(initialValue, listener);
   }

   public static final AtomicLong2 createLong(long initialValue) {
      return createLong(initialValue, ChangeListener.NoOpListener.INSTANCE);
   }

   public static final AtomicLong2 createLong(long initialValue, ChangeListener listener) {
      listener.getClass();
      return new AtomicLong2(initialValue, listener);
   }

   /**
    * The initial value may be any object, including null; only the listener is checked.
    */
   public static final AtomicReference2 createReference(Object initialValue) {
      return createReference(initialValue, ChangeListener.NoOpListener.INSTANCE);
   }

   public static final AtomicReference2 createReference(Object initialValue, ChangeListener listener) {
      listener.getClass();
      return new AtomicReference2(initialValue, listener);
   }
}
