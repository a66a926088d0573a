/*
 * Command handler that ignores the command it receives and always emits the shared DoneResult
 * straight away.
 */
package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import io.reactivex.rxjava3.core.Maybe;

public final class NoOpCommand implements CommandHandler {
   @Override
   public Maybe handle(PendingCommand.BaseCommand command) {
      return Maybe.just(PendingCommand.ExecutionResult.DoneResult.INSTANCE);
   }
}
