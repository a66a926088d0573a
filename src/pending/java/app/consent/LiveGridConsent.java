package app.consent;

import app.coroutines.Continuation;

import app.errors.Sentinel;

import app.flow4.Flow;

import app.internal.DefaultConstructorMarker;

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
      throw new Sentinel("Live Grid consent is not implemented yet");
   }

   @Override
   public Object load(Continuation continuation) {
      throw new Sentinel("Live Grid consent is not implemented yet");
   }

   public Object applyConsent(boolean entitlement, Continuation continuation) {
      throw new Sentinel("Live Grid consent is not implemented yet");
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
