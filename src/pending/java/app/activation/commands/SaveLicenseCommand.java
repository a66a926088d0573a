package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import app.commands.CommandRepository;
import app.flow3.MdmSyncManager;
import cp0.m_2;
import cp0.o_2;
import functional2.f_2;
import functional2.j_2;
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

   public static final void storeName(SaveLicenseCommand command, ApiResult result, String name) {
      command.saveIfSuccessful(result, name);
   }

   @Override
   public m_2 handle(PendingCommand.BaseCommand command) {
      // Every command routed here must be a KeyedCommand, or the cast throws ClassCastException.
      PendingCommand.KeyedCommand keyed = (PendingCommand.KeyedCommand)command;
      m_2 completion = this.gateway.findById(keyed.getText()).p(new f_2() {
         public final void onResult(ApiResult result) {
            SaveLicenseCommand.storeName(SaveLicenseCommand.this, result, keyed.getKey());
         }

         @Override
         public void accept(Object value) {
            onResult((ApiResult)value);
         }
      }).v(SaveLicenseCommand.IgnoreResultFunction.INSTANCE);
      return completion;
   }

   public final void saveIfSuccessful(ApiResult result, String name) {
      // A failed result leaves settings untouched.
      if (result.isSuccess()) {
         this.settings.removeAndResync(name);
      }

   }

   public static final class IgnoreResultFunction implements j_2 {
      public static final SaveLicenseCommand.IgnoreResultFunction INSTANCE = new SaveLicenseCommand.IgnoreResultFunction();

      public final o_2 ignoreResult(ApiResult result) {
         return m_2.g();
      }

      @Override
      public Object apply(Object value) {
         return ignoreResult((ApiResult)value);
      }
   }
}
