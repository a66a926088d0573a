/*
 * Wraps one volatile int that a shared field updater changes atomically: compare-and-set,
 * increment and decrement each run as a single lock-free step, while set is a plain volatile
 * write. After each successful change the holder sends a short text message to its listener. That
 * step is skipped when the listener is the shared no-op instance, found by identity.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AtomicInt {
   public static final AtomicInt.Companion Companion = new AtomicInt.Companion();
   // Updates the field "b" by name; the field must keep that name
   public static final AtomicIntegerFieldUpdater VALUE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
      AtomicInt.class, "b"
   );
   public final ChangeListener listener;
   public volatile int b;

   public AtomicInt(int initialValue, ChangeListener listener) {
      // A null listener throws NullPointerException here.
      listener.getClass();
      this.listener = listener;
      this.b = initialValue;
   }

   public final boolean compareAndSet(int expected, int update) {
      boolean updated = VALUE_UPDATER.compareAndSet(this, expected, update);
      // A failed compare sends no message, so the listener sees only changes that took effect.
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

   public final int decrementAndGet() {
      // The updater returns the new value, which the message reports: from 5 this returns 4 and
      // sends "decAndGet():4". Below Integer.MIN_VALUE it wraps to Integer.MAX_VALUE.
      int result = VALUE_UPDATER.decrementAndGet(this);
      if (this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("decAndGet():");
         message.append(result);
         this.listener.onChange(message.toString());
      }

      return result;
   }

   public final int get() {
      return this.b;
   }

   public final int incrementAndGet() {
      // Example: from 5 this returns 6 and sends "incAndGet():6"; past Integer.MAX_VALUE it wraps
      // to Integer.MIN_VALUE.
      int result = VALUE_UPDATER.incrementAndGet(this);
      if (this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("incAndGet():");
         message.append(result);
         this.listener.onChange(message.toString());
      }

      return result;
   }

   public final void set(int newValue) {
      // The value is written before the message is sent, so readers may see it before the listener
      // is told.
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
