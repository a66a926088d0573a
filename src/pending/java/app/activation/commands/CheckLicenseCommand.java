package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.commands.CommandRepository;
import app.devicepolicy.DeviceAdminPolicy;
import cp0.m_2;
import cp0.o_2;
import functional2.f_2;
import functional2.j_2;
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
   public m_2 handle(PendingCommand.BaseCommand command) {
      if (this.activation.isAvailable()) {
         m_2 completion = this.gateway.findById(command.getText()).p(new f_2() {
            public final void onResult(ApiResult result) {
               // The result is not inspected: activate() runs for any emitted ApiResult, success
               // or failure.
               CheckLicenseCommand.getActivation(CheckLicenseCommand.this).activate();
            }

            @Override
            public void accept(Object value) {
               onResult((ApiResult)value);
            }
         }).v(CheckLicenseCommand.CompletableEmptyFunction.INSTANCE);
         return completion;
      } else {
         // When the policy is unavailable, the repository is never queried.
         m_2 result = m_2.m(PendingCommand.ExecutionResult.Companion.create());
         return result;
      }
   }

   /**
    * Gives the anonymous callback access to activation.
    */
   public static final DeviceAdminPolicy getActivation(CheckLicenseCommand command) {
      return command.activation;
   }

   public static final class CompletableEmptyFunction implements j_2 {
      public static final CheckLicenseCommand.CompletableEmptyFunction INSTANCE = new CheckLicenseCommand.CompletableEmptyFunction();

      public final o_2 ignoreResult(ApiResult result) {
         return m_2.g();
      }

      @Override
      public Object apply(Object value) {
         return ignoreResult((ApiResult)value);
      }
   }
}
