/*
 * Holds a long in a volatile field that a shared field updater changes atomically, offering
 * compare-and-set, increment and a plain set. A text message goes to the listener after each
 * successful change unless the listener is the shared no-op instance.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AtomicLong2 {
   public static final AtomicLong2.Companion Companion = new AtomicLong2.Companion();
   // Updates the field "b" by name; the field must keep that name
   public static final AtomicLongFieldUpdater VALUE_UPDATER = AtomicLongFieldUpdater.newUpdater(
      AtomicLong2.class, "b"
   );
   public final ChangeListener listener;
   public volatile long b;

   public AtomicLong2(long initialValue, ChangeListener listener) {
      // Throws NullPointerException for a null listener before any field is set.
      listener.getClass();
      this.listener = listener;
      this.b = initialValue;
   }

   public final boolean compareAndSet(long expected, long update) {
      // Example: with b at 7, compareAndSet(7, 9) stores 9 and sends "CAS(7, 9)"; with b at 8 it
      // returns false and sends nothing.
      boolean updated = VALUE_UPDATER.compareAndSet(this, expected, update);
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

   public final long get() {
      return this.b;
   }

   public final long incrementAndGet() {
      // Returns the incremented value and reports it: from 41 it returns 42 and sends
      // "incAndGet():42".
      long result = VALUE_UPDATER.incrementAndGet(this);
      if (this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("incAndGet():");
         message.append(result);
         this.listener.onChange(message.toString());
      }

      return result;
   }

   public final void set(long newValue) {
      // A volatile write that ignores the previous value; the message follows the write.
      this.b = newValue;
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
