package app.activation.commands;

import analytics.EventBusProxy;
import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.inject2.DependencyProvider;
import com.quanorix.framework.commands.Handler;
import cp0.b_2;
import cp0.c_2;
import cp0.f_2;
import cp0.m_2;
import events.ProcessorEventType;
import functional2.j_2;
import importing.ImportEvents;
import javax.inject.Inject;
import settings4.PolicyImportController;

/**
 * Hands a binary command's bytes to the license import and maps the import's completion to
 * SkippedResult.
 */
public final class ImportLicenseCommand implements CommandHandler {
   public final ImportLicenseCommand.ImportLicenseHandler handler;

   public ImportLicenseCommand(ImportLicenseCommand.ImportLicenseHandler handler) {
      this.handler = handler;
   }

   public static PendingCommand.ExecutionResult skippedResult() {
      return (PendingCommand.ExecutionResult)PendingCommand.ExecutionResult.SkippedResult.INSTANCE;
   }

   @Override
   public m_2 handle(PendingCommand.BaseCommand command) {
      // Only a BinaryCommand is accepted here; any other type fails the cast.
      b_2 importing = this.handler.importLicense(((PendingCommand.BinaryCommand)command).getBytes());
      m_2 result = importing.Q(ImportLicenseCommand::skippedResult).R();
      return result;
   }

   /**
    * Each subscription to subject overwrites subscriber, so only the latest subscriber is
    * completed by the success event.
    */
   public static final class ImportLicenseHandler implements DependencyProvider, ProcessorEventType {
      public c_2 subscriber;
      public final b_2 subject;

      @Inject
      public ImportLicenseHandler() {
         // Nothing is stored until subject is subscribed; before then subscriber stays null.
         b_2 completion = b_2.m(emitter -> storeSubscriber(this, emitter));
         this.subject = completion;
      }

      public static void storeSubscriber(ImportLicenseCommand.ImportLicenseHandler handler, c_2 emitter) {
         handler.subscriber = emitter;
      }

      public static final b_2 getSubject(ImportLicenseCommand.ImportLicenseHandler handler) {
         return handler.subject;
      }

      // Completes the pending import once the import success event arrives.
      @Handler(
         declaredIn = ImportEvents.class,
         key = "IMPORT_SUCCESS"
      )
      private final void onImportSuccess() {
         c_2 emitter = this.subscriber;
         if (emitter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importFinished");
            emitter = null;
         }

         emitter.onComplete();
         // Unregisters after completing, so the handler gets no further events until the next
         // importLicense registers it again.
         this.unsubscribe();
      }

      public final b_2 importLicense(byte[] bytes) {
         // Registration finishes before the import starts, so a success event raised during
         // importContent is not missed.
         b_2 completion = this.subscribeForLicense().e(this.observeDependency(PolicyImportController.class).p(new fp0.f_2() {
            public final void onController(PolicyImportController controller) {
               controller.importContent(new String(bytes, kotlin.text.Charsets.UTF_8));
            }

            @Override
            public void accept(Object value) {
               onController((PolicyImportController)value);
            }
         }).u(new j_2() {
            public final f_2 toSubject(PolicyImportController controller) {
               // The controller is ignored here; completion comes only from the success event
               // through subject.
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
         // Unregistration is not chained into any returned completion, so no caller waits for it.
         this.observeDependency(EventBusProxy.class).M(new fp0.f_2() {
            public final void onEventBus(EventBusProxy eventBus) {
               eventBus.unregister(ImportLicenseCommand.ImportLicenseHandler.this);
            }

            @Override
            public void accept(Object value) {
               onEventBus((EventBusProxy)value);
            }
         });
      }

      public final b_2 subscribeForLicense() {
         b_2 completion = this.observeDependency(EventBusProxy.class).p(new fp0.f_2() {
            public final void onEventBus(EventBusProxy eventBus) {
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
