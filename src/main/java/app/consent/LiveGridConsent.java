/*
 * Binds a PolicyContract to the ConsentManagement.LiveGrid consent type, with a boolean as its
 * applied value. write narrows the untyped value to a boolean and forwards it to applyConsent.
 * observe, read and applyConsent each throw NotImplementedError with the same message, so write
 * ends the same way once its cast succeeds.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.NotImplementedError;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.pipeline2.PolicyContract;

import consent.ConsentManagement;

/**
 * Policy for ConsentManagement.LiveGrid. Its applied value is a plain boolean entitlement.
 */
public final class LiveGridConsent extends PolicyContract {
   /**
    * Shared static instance; the Companion class has no members beyond its two constructors.
    */
   public static final LiveGridConsent.Companion Companion = new LiveGridConsent.Companion((DefaultConstructorMarker)null);

   public LiveGridConsent() {
      // PolicyContract receives the LiveGrid consent type singleton.
      super(ConsentManagement.LiveGrid.INSTANCE);
   }

   @Override
   public Object write(Object value, Continuation continuation) {
      // Casting and then unboxing means a null value throws NullPointerException and a non-Boolean
      // throws ClassCastException before applyConsent is reached.
      return this.applyConsent((Boolean)value, continuation);
   }

   @Override
   public Flow observe() {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   @Override
   public Object read(Continuation continuation) {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   public Object applyConsent(boolean entitlement, Continuation continuation) {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Ignores the marker argument and delegates to the no-arg constructor.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
