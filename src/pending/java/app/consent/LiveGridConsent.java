package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.NotImplementedError;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.pipeline2.PolicyContract;

import app.policy.ConsentTypes;

/**
 * Policy for ConsentTypes.LiveGrid. Its applied value is a plain boolean entitlement.
 */
public final class LiveGridConsent extends PolicyContract {
   public static final LiveGridConsent.Companion Companion = new LiveGridConsent.Companion((DefaultConstructorMarker)null);

   public LiveGridConsent() {
      super(ConsentTypes.LiveGrid.INSTANCE);
   }

   @Override
   public Object applyValue(Object value, Continuation continuation) {
      // This unboxes to boolean. A null value throws NullPointerException, and a non-Boolean value
      // throws ClassCastException.
      return this.applyConsent((Boolean)value, continuation);
   }

   @Override
   public Flow createFlow() {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   @Override
   public Object load(Continuation continuation) {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   public Object applyConsent(boolean entitlement, Continuation continuation) {
      throw new NotImplementedError("Live Grid consent is not implemented yet");
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
