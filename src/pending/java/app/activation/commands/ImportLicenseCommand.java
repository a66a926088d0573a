/*
 * Runs a license import command by feeding its bytes into a policy import controller, and finishes
 * only when an import-success event arrives. handle passes the command bytes to
 * ImportLicenseHandler.importLicense. That method registers the handler on the event bus through
 * subscribeForLicense, gets a PolicyImportController through observeDependency, hands it the bytes
 * as UTF-8 text, and then maps to the shared subject Completable. Subscribing to subject stores
 * its emitter in subscriber; onImportSuccess completes that emitter and unregisters the handler,
 * so subscriber must be set before the event is delivered.
 */
package app.activation.commands;

import analytics.EventBusProxy;
import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.inject2.DependencyProvider;
import com.quanorix.framework.commands.Handler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import com.quanorix.framework.commands.IEventHandler;
import io.reactivex.rxjava3.functions.Function;
import importing.ImportEvents;
import javax.inject.Inject;
import settings4.PolicyImportController;

public final class ImportLicenseCommand implements CommandHandler {
   public final ImportLicenseCommand.ImportLicenseHandler handler;

   public ImportLicenseCommand(ImportLicenseCommand.ImportLicenseHandler handler) {
      this.handler = handler;
   }

   public static PendingCommand.ExecutionResult skippedResult() {
      return (PendingCommand.ExecutionResult)PendingCommand.ExecutionResult.SkippedResult.INSTANCE;
   }

   @Override
   public Maybe handle(PendingCommand.BaseCommand command) {
      // Casts to BinaryCommand, so any other command type fails here with a ClassCastException.
      Completable importing = this.handler.importLicense(((PendingCommand.BinaryCommand)command).getBytes());
      // Once the import completes, this emits SkippedResult, not DoneResult; an import error
      // passes through as the Maybe's error.
      Maybe result = importing.toSingle(ImportLicenseCommand::skippedResult).toMaybe();
      return result;
   }

   public static final class ImportLicenseHandler implements DependencyProvider, IEventHandler {
      /**
       * Emitter of the latest subscription to subject; it is null until subject is subscribed, and
       * each new subscription replaces it.
       */
      public CompletableEmitter subscriber;
      public final Completable subject;

      @Inject
      public ImportLicenseHandler() {
         // Nothing runs here until subscription: create only records the emitter, through
         // storeSubscriber, each time subject is subscribed.
         Completable completion = Completable.create(emitter -> storeSubscriber(this, emitter));
         this.subject = completion;
      }

      public static void storeSubscriber(ImportLicenseCommand.ImportLicenseHandler handler, CompletableEmitter emitter) {
         handler.subscriber = emitter;
      }

      public static final Completable getSubject(ImportLicenseCommand.ImportLicenseHandler handler) {
         return handler.subject;
      }

      // Completes the pending import once the import success event arrives.
      @Handler(
         declaredIn = ImportEvents.class,
         key = "IMPORT_SUCCESS"
      )
      private final void onImportSuccess() {
         CompletableEmitter emitter = this.subscriber;
         // Kotlin's lateinit check: with no subscriber yet, this throws
         // UninitializedPropertyAccessException, so the assignment below is never reached.
         if (emitter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importFinished");
            emitter = null;
         }

         emitter.onComplete();
         // Unregisters only after completing, so later success events no longer reach this
         // handler.
         this.unsubscribe();
      }

      public final Completable importLicense(byte[] bytes) {
         Completable completion = this.subscribeForLicense().e(this.observeDependency(PolicyImportController.class).p(new io.reactivex.rxjava3.functions.Consumer() {
            public final void onController(PolicyImportController controller) {
               // Decodes the whole byte array as UTF-8 text before handing it to the controller.
               controller.importContent(new String(bytes, kotlin.text.Charsets.UTF_8));
            }

            @Override
            public void accept(Object value) {
               onController((PolicyImportController)value);
            }
         }).u(new Function() {
            public final CompletableSource toSubject(PolicyImportController controller) {
               // Ignores the controller and returns subject, so the import finishes only when
               // onImportSuccess completes it.
               return ImportLicenseCommand.ImportLicenseHandler.getSubject(ImportLicenseCommand.ImportLicenseHandler.this);
            }

            @Override
            public Object apply(Object value) {
               return toSubject((PolicyImportController)value);
            }
         }));
         return completion;
      }

      public final void unsubscribe() {
         this.observeDependency(EventBusProxy.class).M(new io.reactivex.rxjava3.functions.Consumer() {
            public final void onEventBus(EventBusProxy eventBus) {
               // Removes this handler from the event bus so that onImportSuccess stops being
               // called.
               eventBus.unregister(ImportLicenseCommand.ImportLicenseHandler.this);
            }

            @Override
            public void accept(Object value) {
               onEventBus((EventBusProxy)value);
            }
         });
      }

      public final Completable subscribeForLicense() {
         Completable completion = this.observeDependency(EventBusProxy.class).p(new io.reactivex.rxjava3.functions.Consumer() {
            public final void onEventBus(EventBusProxy eventBus) {
               // Registers this handler so that its annotated onImportSuccess method can receive
               // the IMPORT_SUCCESS event.
               eventBus.register(ImportLicenseCommand.ImportLicenseHandler.this);
            }

            @Override
            public void accept(Object value) {
               onEventBus((EventBusProxy)value);
            }
         }).y();
         return completion;
      }
   }
}
