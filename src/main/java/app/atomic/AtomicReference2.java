/*
 * Holds one object reference in a volatile field and changes it atomically through a shared field
 * updater that accepts any Object type. Compare-and-set, get-and-set and set each send a text
 * message to the listener after taking effect, skipped for the shared no-op listener. Messages
 * render values with String.valueOf, so null shows as "null".
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AtomicReference2<T> {
   public static final AtomicReference2.Companion Companion = new AtomicReference2.Companion();
   // Updates the field "b" by name; the field must keep that name
   public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      AtomicReference2.class, Object.class, "b"
   );
   public final ChangeListener listener;
   public volatile Object b;

   public AtomicReference2(Object initialValue, ChangeListener listener) {
      // Only the listener is null-checked; the initial value may be null.
      listener.getClass();
      this.listener = listener;
      this.b = initialValue;
   }

   public final boolean compareAndSet(java.lang.Object expected, java.lang.Object update) {
      // The updater compares references with ==, not equals, so an equal but distinct object fails
      // to match.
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

   public final java.lang.Object getAndSet(java.lang.Object newValue) {
      // Swaps in newValue and returns the old value in one step: replacing "a" with "b" returns
      // "a" and sends "getAndSet(b):a".
      java.lang.Object previous = VALUE_UPDATER.getAndSet(this, newValue);
      if (this.listener != ChangeListener.NoOpListener.INSTANCE) {
         StringBuilder message = new StringBuilder();
         message.append("getAndSet(");
         message.append(newValue);
         message.append("):");
         message.append(previous);
         this.listener.onChange(message.toString());
      }

      return previous;
   }

   public final java.lang.Object get() {
      return this.b;
   }

   public final void set(java.lang.Object newValue) {
      // Unlike getAndSet, this discards the previous value, and the message carries only the new
      // one.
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
