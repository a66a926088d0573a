package com.quanorix.framework.commands;

/**
 * Base handler for commands, that does not implement any method.
 */
public interface ICommandHandler {
}
