/*
 * Handles a pending command by looking up its text in the command repository and calling the
 * device admin policy's activate() once a result arrives. The lookup value itself is dropped:
 * CompletableEmptyFunction turns it into an empty Maybe, so on that path the caller sees
 * completion with no ExecutionResult. The unavailable path instead emits one created
 * ExecutionResult.
 */
package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.commands.CommandRepository;
import app.devicepolicy.DeviceAdminPolicy;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import mdm.tls.ApiResult;

/**
 * Does the lookup and activation only while the policy reports itself available.
 */
public final class CheckLicenseCommand implements CommandHandler {
   public final CommandRepository gateway;
   public final DeviceAdminPolicy activation;

   public CheckLicenseCommand(CommandRepository gateway, DeviceAdminPolicy activation) {
      this.gateway = gateway;
      this.activation = activation;
   }

   @Override
   public Maybe handle(PendingCommand.BaseCommand command) {
      // isAvailable() is read once, when handle runs rather than when the Maybe is subscribed, so
      // the returned Maybe keeps whichever branch was chosen then.
      if (this.activation.isAvailable()) {
         // activate() fires only if findById emits a value; an empty lookup skips it, and a lookup
         // error passes straight through to the caller.
         Maybe completion = this.gateway.findById(command.getText()).doOnSuccess(new Consumer() {
            public final void onResult(ApiResult result) {
               // The result is not inspected: activate() runs for any emitted ApiResult, success
               // or failure.
               CheckLicenseCommand.getActivation(CheckLicenseCommand.this).activate();
            }

            @Override
            public void accept(Object value) {
               onResult((ApiResult)value);
            }
         }).flatMapMaybe(CheckLicenseCommand.CompletableEmptyFunction.INSTANCE);
         return completion;
      } else {
         // When the policy is unavailable, the repository is never queried.
         Maybe result = Maybe.m(PendingCommand.ExecutionResult.Companion.create());
         return result;
      }
   }

   /**
    * Gives the anonymous callback access to activation.
    */
   public static final DeviceAdminPolicy getActivation(CheckLicenseCommand command) {
      return command.activation;
   }

   /**
    * Shared stateless instance that maps every ApiResult to Maybe.empty().
    */
   public static final class CompletableEmptyFunction implements Function {
      public static final CheckLicenseCommand.CompletableEmptyFunction INSTANCE = new CheckLicenseCommand.CompletableEmptyFunction();

      public final MaybeSource ignoreResult(ApiResult result) {
         return Maybe.empty();
      }

      @Override
      public Object apply(Object value) {
         return ignoreResult((ApiResult)value);
      }
   }
}
