package com.quanorix.framework.commands;

/**
 * Base interface for event handlers.
 */
public interface IEventHandler extends ICommandHandler {

}
