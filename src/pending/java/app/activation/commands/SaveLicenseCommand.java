/*
 * Handles a keyed pending command by using its text to look up an ApiResult in the repository.
 * When that result reports success, the sync manager removes and resyncs the entry named by the
 * command's key. IgnoreResultFunction discards the looked-up value, so the returned Maybe
 * completes empty or fails with the lookup's error and never emits an ExecutionResult.
 */
package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.commands.CommandRepository;
import app.flow3.MdmSyncManager;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import mdm.tls.ApiResult;

/**
 * Looks up the command text in the repository; only a successful result removes and resyncs the
 * entry named by the command key.
 */
public final class SaveLicenseCommand implements CommandHandler {
   public final CommandRepository gateway;
   public final MdmSyncManager settings;

   public SaveLicenseCommand(CommandRepository gateway, MdmSyncManager settings) {
      this.gateway = gateway;
      this.settings = settings;
   }

   /**
    * Static bridge from the anonymous callback to saveIfSuccessful, passing the command's key as
    * name.
    */
   public static final void storeName(SaveLicenseCommand command, ApiResult result, String name) {
      command.saveIfSuccessful(result, name);
   }

   @Override
   public Maybe handle(PendingCommand.BaseCommand command) {
      // Every command routed here must be a KeyedCommand, or the cast throws ClassCastException.
      PendingCommand.KeyedCommand keyed = (PendingCommand.KeyedCommand)command;
      // The side effect runs only when findById emits a value, so an empty lookup touches no
      // settings. The key is read from keyed at that moment.
      Maybe completion = this.gateway.findById(keyed.getText()).doOnSuccess(new Consumer() {
         public final void onResult(ApiResult result) {
            SaveLicenseCommand.storeName(SaveLicenseCommand.this, result, keyed.getKey());
         }

         @Override
         public void accept(Object value) {
            onResult((ApiResult)value);
         }
      }).flatMapMaybe(SaveLicenseCommand.IgnoreResultFunction.INSTANCE);
      return completion;
   }

   public final void saveIfSuccessful(ApiResult result, String name) {
      // A failed result leaves settings untouched.
      if (result.isSuccess()) {
         // This runs inside doOnSuccess, so an exception thrown here becomes the returned Maybe's
         // error.
         this.settings.removeAndResync(name);
      }

   }

   /**
    * Shared stateless instance that drops the ApiResult so that no value reaches the caller.
    */
   public static final class IgnoreResultFunction implements Function {
      public static final SaveLicenseCommand.IgnoreResultFunction INSTANCE = new SaveLicenseCommand.IgnoreResultFunction();

      public final MaybeSource ignoreResult(ApiResult result) {
         return Maybe.empty();
      }

      @Override
      public Object apply(Object value) {
         return ignoreResult((ApiResult)value);
      }
   }
}
