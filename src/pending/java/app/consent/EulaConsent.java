/*
 * Binds a PolicyContract to ConsentTypes.Eula, with an EulaConsentState as its applied value.
 * applyValue narrows the untyped value and forwards it to applyConsent. createFlow, load and
 * applyConsent each throw NotImplementedError with the same message, so applyValue ends there too
 * once its cast passes.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import kotlin.NotImplementedError;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.pipeline2.PolicyContract;

import app.policy.ConsentTypes;

import app.policy.EulaConsentState;

public final class EulaConsent extends PolicyContract {
   /**
    * Shared static instance; the Companion class has no members beyond its constructors.
    */
   public static final EulaConsent.Companion Companion = new EulaConsent.Companion((DefaultConstructorMarker)null);

   public EulaConsent() {
      // PolicyContract receives the Eula consent type singleton.
      super(ConsentTypes.Eula.INSTANCE);
   }

   @Override
   public Object applyValue(Object value, Continuation continuation) {
      // Any type other than EulaConsentState throws ClassCastException before applyConsent runs,
      // while a null passes the cast.
      return this.applyConsent((EulaConsentState)value, continuation);
   }

   @Override
   public Flow createFlow() {
      throw new NotImplementedError("EULA consent is not implemented yet");
   }

   @Override
   public Object load(Continuation continuation) {
      throw new NotImplementedError("EULA consent is not implemented yet");
   }

   public Object applyConsent(EulaConsentState eulaConsent, Continuation continuation) {
      throw new NotImplementedError("EULA consent is not implemented yet");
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
