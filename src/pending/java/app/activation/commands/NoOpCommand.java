package app.activation.commands;

import app.command4.PendingCommand;
import app.commands.CommandHandler;
import cp0.m_2;

/**
 * Every command ends at once with DoneResult; its content is ignored.
 */
public final class NoOpCommand implements CommandHandler {
   @Override
   public m_2 handle(PendingCommand.BaseCommand command) {
      m_2 result = m_2.m(PendingCommand.ExecutionResult.DoneResult.INSTANCE);
      return result;
   }
}
