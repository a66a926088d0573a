package app.consent;

import app.coroutines.Continuation;

import app.errors.Sentinel;

import app.flow4.Flow;

import app.internal.DefaultConstructorMarker;

import app.pipeline2.PolicyContract;

import app.policy.ConsentTypes;

import app.policy.ContentConsentState;

/**
 * Policy for ConsentTypes.PotentiallyUnwantedContent. It shares ContentConsentState with
 * PotentiallyUnsafeContentConsent, so the value type alone cannot tell the two apart.
 */
public final class PotentiallyUnwantedContentConsent extends PolicyContract {
   public static final PotentiallyUnwantedContentConsent.Companion Companion = new PotentiallyUnwantedContentConsent.Companion((DefaultConstructorMarker)null);

   public PotentiallyUnwantedContentConsent() {
      super(ConsentTypes.PotentiallyUnwantedContent.INSTANCE);
   }

   @Override
   public Object applyValue(Object value, Continuation continuation) {
      // A value that is not a ContentConsentState throws ClassCastException here. A null value
      // passes the cast.
      return this.applyConsent((ContentConsentState)value, continuation);
   }

   @Override
   public Flow createFlow() {
      throw new Sentinel("Potentially unwanted content consent is not implemented yet");
   }

   @Override
   public Object load(Continuation continuation) {
      throw new Sentinel("Potentially unwanted content consent is not implemented yet");
   }

   public Object applyConsent(ContentConsentState contentConsent, Continuation continuation) {
      throw new Sentinel("Potentially unwanted content consent is not implemented yet");
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
