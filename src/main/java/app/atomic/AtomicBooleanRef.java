/*
 * Holds one boolean as a volatile int, 1 or 0, and changes it through a shared field updater, so
 * reads and compare-and-set need no lock. Every successful write sends a short text message to the
 * listener. If the listener is the shared no-op instance, the message is never built.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AtomicBooleanRef {
   public static final AtomicBooleanRef.Companion Companion = new AtomicBooleanRef.Companion();
   // Updates the field "b" by name; the field must keep that name
   public static final AtomicIntegerFieldUpdater VALUE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
      AtomicBooleanRef.class, "b"
   );
   public final ChangeListener listener;
   // 1 for true, 0 for false
   public volatile int b;

   public AtomicBooleanRef(boolean initialValue, ChangeListener listener) {
      // Throws NullPointerException for a null listener before any field is set.
      listener.getClass();
      this.listener = listener;
      this.b = initialValue ? 1 : 0;
   }

   public final boolean compareAndSet(boolean expected, boolean update) {
      boolean updated = VALUE_UPDATER.compareAndSet(this, expected ? 1 : 0, update ? 1 : 0);
      // Example: with b at 0, compareAndSet(false, true) stores 1 and sends "CAS(false, true)"; a
      // failed compare sends nothing.
      if (updated && this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("CAS(");
         message.append(expected);
         message.append(", ");
         message.append(update);
         message.append(")");
         this.listener.onChange(message.toString());
      }

      return updated;
   }

   public final boolean get() {
      boolean result;
      // Any nonzero value reads as true, while compareAndSet matches only 0 or 1.
      if (this.b != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void set(boolean newValue) {
      this.b = newValue ? 1 : 0;
      if (this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("set(");
         message.append(newValue);
         message.append(")");
         this.listener.onChange(message.toString());
      }
   }

   @Override
   public String toString() {
      return String.valueOf(this.get());
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
