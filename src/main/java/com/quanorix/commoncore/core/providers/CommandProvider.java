/*
 * Lets components that obtain providers send commands, fire or post events and register handlers
 * through instance methods. Every method passes its arguments unchanged to the static method of
 * the same name on CommandHelper and returns that method's result, if it has one. The class has no
 * fields, so all instances act on whatever state CommandHelper keeps, and any required order of
 * calls is set by CommandHelper.
 */
package com.quanorix.commoncore.core.providers;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.ModuleAddress;

public class CommandProvider implements IProvider {
	// delegates to CommandHelper to simplify sending/receiving commands and events

	public void setCommandHandlingActive(ICommandHandler handler, CmdCodeItem code, boolean active) {
		CommandHelper.setCommandHandlingActive(handler, code, active);
	}

	public void setCommandHandlingActive(ICommandHandler handler, Iterable<? extends CmdCodeItem> codes, boolean active) {
		CommandHelper.setCommandHandlingActive(handler, codes, active);
	}

	/**
	 * Only this overload takes a ModuleAddress, and it requires a DirectCmdCodeItem; the other
	 * send overloads take a CmdCodeItem and pass no address.
	 */
	public <TParams, TResult> Command<TParams, TResult> send(ModuleAddress modAddr, DirectCmdCodeItem<TParams, TResult> code, TParams params) {
		return CommandHelper.send(modAddr, code, params);
	}

	public <TParams, TResult> Command<TParams, TResult> send(CmdCodeItem<TParams, TResult> code, TParams params) {
		return CommandHelper.send(code, params);
	}

	/**
	 * For commands whose parameter type is NoData, so no params argument is given.
	 */
	public <TResult> Command<NoData, TResult> send(CmdCodeItem<NoData, TResult> code) {
		return CommandHelper.send(code);
	}

	/**
	 * Uses the raw Command type, so the command's parameter and result types are not checked at
	 * compile time here.
	 */
	public Command send(Command command) {
		return CommandHelper.send(command);
	}

	/**
	 * Returns CommandHelper's boolean result without interpreting it.
	 */
	public <TParams> boolean fireEvent(EventCodeItem<TParams> code, TParams eventData) {
		return CommandHelper.fireEvent(code, eventData);
	}

	public boolean fireEvent(EventCodeItem<NoData> code) {
		return CommandHelper.fireEvent(code);
	}

	/**
	 * Both IfChanged methods and getLastEventData accept only CacheableEventCodeItem codes, so a
	 * plain EventCodeItem cannot be passed to them.
	 */
	public <TParams> void fireEventIfChanged(CacheableEventCodeItem<TParams> code, TParams eventData) {
		CommandHelper.fireEventIfChanged(code, eventData);
	}

	public <TParams> void postEventIfChanged(CacheableEventCodeItem<TParams> code, TParams eventData) {
		CommandHelper.postEventIfChanged(code, eventData);
	}

	public <TParams> void postEvent(EventCodeItem<TParams> code, TParams eventData) {
		CommandHelper.postEvent(code, eventData);
	}

	public void postUniqueEvent(EventCodeItem<NoData> code) {
		CommandHelper.postUniqueEvent(code);
	}

	public void postEvent(EventCodeItem<NoData> code) {
		CommandHelper.postEvent(code);
	}

	public <TParams> TParams getLastEventData(CacheableEventCodeItem<TParams> code) {
		return CommandHelper.getLastEventData(code);
	}

	/**
	 * Called with no command codes, the varargs hands CommandHelper an empty array.
	 */
	public void registerRuntimeHandler(ICommandHandler handler, AbstractCodeItem moduleCode, CmdCodeItem... commands) {
		CommandHelper.registerRuntimeHandler(handler, moduleCode, commands);
	}

	/**
	 * Registering and releasing are separate calls to CommandHelper; this class keeps no record of
	 * registered handlers.
	 */
	public void releaseEventHandler(IEventHandler handler) {
		CommandHelper.releaseEventHandler(handler);
	}

	public void registerEventHandler(IEventHandler handler) {
		CommandHelper.registerEventHandler(handler);
	}
}
