/*
 * Three result shapes under one abstract base: a Match carrying a Task and a ByteReadChannel, and
 * Reference and Literal each carrying one ByteSource. Callers tell them apart by subtype, since
 * the classes only hold the values passed to their constructors.
 */
package app.buffer;

import app.checks.ByteSource;

import app.concurrent.Task;

import app.internal.DefaultConstructorMarker;

import io.ktor.utils.io.ByteReadChannel;

public abstract class LookupResult {
   public LookupResult() {
   }

   /**
    * Used by each subclass; it ignores the marker and runs the no-arg constructor.
    */
   public LookupResult(DefaultConstructorMarker constructorMarker) {
      this();
   }

   public static final class Match extends LookupResult {
      public final Task source;
      public final ByteReadChannel reader;

      public Match(Task source, ByteReadChannel reader) {
         super((DefaultConstructorMarker)null);
         this.source = source;
         this.reader = reader;
      }
   }

   /**
    * Reference and Literal hold the same field type, so only the subtype tells them apart.
    */
   public static final class Reference extends LookupResult {
      public final ByteSource value;

      public Reference(ByteSource value) {
         super((DefaultConstructorMarker)null);
         this.value = value;
      }
   }

   public static final class Literal extends LookupResult {
      public final ByteSource value;

      public Literal(ByteSource value) {
         super((DefaultConstructorMarker)null);
         this.value = value;
      }
   }
}
