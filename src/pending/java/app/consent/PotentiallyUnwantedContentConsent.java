/*
 * Binds a PolicyContract to ConsentTypes.PotentiallyUnwantedContent, with a ContentConsentState as
 * its applied value, the same state type PotentiallyUnsafeContentConsent uses. applyValue narrows
 * the untyped value and forwards it to applyConsent. createFlow, load and applyConsent each throw
 * NotImplementedError with the same message, so applyValue ends there as well once its cast
 * passes.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.NotImplementedError;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.pipeline2.PolicyContract;

import app.policy.ConsentTypes;

import app.policy.ContentConsentState;

public final class PotentiallyUnwantedContentConsent extends PolicyContract {
   /**
    * Shared static instance; the Companion class has no members beyond its constructors.
    */
   public static final PotentiallyUnwantedContentConsent.Companion Companion = new PotentiallyUnwantedContentConsent.Companion((DefaultConstructorMarker)null);

   public PotentiallyUnwantedContentConsent() {
      // The consent type singleton given here is the only difference from
      // PotentiallyUnsafeContentConsent.
      super(ConsentTypes.PotentiallyUnwantedContent.INSTANCE);
   }

   @Override
   public Object applyValue(Object value, Continuation continuation) {
      // Any other type throws ClassCastException before applyConsent runs, while a null passes the
      // cast.
      return this.applyConsent((ContentConsentState)value, continuation);
   }

   @Override
   public Flow createFlow() {
      throw new NotImplementedError("Potentially unwanted content consent is not implemented yet");
   }

   @Override
   public Object load(Continuation continuation) {
      throw new NotImplementedError("Potentially unwanted content consent is not implemented yet");
   }

   public Object applyConsent(ContentConsentState contentConsent, Continuation continuation) {
      throw new NotImplementedError("Potentially unwanted content consent is not implemented yet");
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Ignores the marker and delegates to the no-arg constructor.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
