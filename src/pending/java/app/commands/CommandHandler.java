package app.commands;

import app.command4.PendingCommand;

import cp0.m_2;

public interface CommandHandler {
    /**
     * A null return makes CommandDispatcher fall back to the legacy router.
     */
    m_2 handle(PendingCommand.BaseCommand command);
}
