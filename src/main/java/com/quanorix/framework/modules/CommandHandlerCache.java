package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps two indexes over the same descriptors, one by owner instance and one by command code. An
 * owner must be registered through registerHandlerOwner before any of its handlers can be added.
 */
public class CommandHandlerCache {

  /**
   * Stores all registered command handlers in relation to their parent instances.
   */
  public Map<ICommandHandler, CopyOnWriteArrayList<CommandHandlerDescriptor>> m_commandsByParent;

  /**
   * Stores all registered command handlers in relation to their command code.
   */
  public Map<AbstractCodeItem, CopyOnWriteArrayList<CommandHandlerDescriptor>> m_commandsByCode;

  public CommandHandlerCache() {
    m_commandsByParent = new ConcurrentHashMap<ICommandHandler, CopyOnWriteArrayList<CommandHandlerDescriptor>>();

    m_commandsByCode = new ConcurrentHashMap<AbstractCodeItem, CopyOnWriteArrayList<CommandHandlerDescriptor>>();
  }

  /**
   * The code index is updated only after the owner index accepted the descriptor, so a descriptor
   * for an unregistered owner ends up in neither.
   */
  public void addHandler(CommandHandlerDescriptor handlerDescriptor) {

    boolean addByParentSuccessfull = addHandlerByParent(handlerDescriptor);

    if (addByParentSuccessfull) {
      addHandlerByCode(handlerDescriptor);
    }
  }

  /**
   * Creates the per-code list on first use. A code's list stays in the map after all its handlers
   * are released, so later lookups see an empty list rather than null.
   */
  public final void addHandlerByCode(CommandHandlerDescriptor handlerDescriptor) {

    CopyOnWriteArrayList<CommandHandlerDescriptor> handlers;
    handlers = m_commandsByCode.computeIfAbsent(handlerDescriptor.getHandledCommand(),
        code -> new CopyOnWriteArrayList<CommandHandlerDescriptor>());
    handlers.add(handlerDescriptor);
  }

  /**
   * Returns false and logs when the owner was never registered; the descriptor is then dropped.
   */
  public final boolean addHandlerByParent(CommandHandlerDescriptor handlerDescriptor) {

    CopyOnWriteArrayList<CommandHandlerDescriptor> handlers;
    boolean result = true;

    handlers = m_commandsByParent.get(handlerDescriptor.getHandlerInstance());
    if (handlers != null) {
      handlers.add(handlerDescriptor);
    }
    else {
      result = false;
      Logger.error(CommandHandlerCache.class, "addHandlerByCode - handler owner not found"); // this is programmers
                                                                                             // misstake
    }

    return result;
  }

  /**
   * Finds and returns registered handler in relation to supplied command, for supplied owner object
   * 
   * @param owner of registered handlers
   * @param theCmd that is handled
   * @return registered handler for supplied owner and associated command, or null if no such handler is registered
   */
  public CommandHandlerDescriptor findHandler(ICommandHandler owner, CmdCodeItem theCmd) {
    CommandHandlerDescriptor theHandler = null;

    List<CommandHandlerDescriptor> handlers = m_commandsByCode.get(theCmd);
    if (handlers != null) {
      for (CommandHandlerDescriptor handler : handlers) {
        // Identity comparison: the owner must be the exact registered instance, not merely an
        // equal one.
        if (handler.getHandlerInstance() == owner) {
          theHandler = handler;
          break;
        }
      }
    }

    return theHandler;
  }

  /**
   * @return number of registered owners which are event handlers.
   */
  public int getEventHandlerOwnersCount() {
    return getEventHandlers().size();
  }

  /**
   * Finds and returns all registered Event handlers.
   * 
   * @return list of all registered event handlers
   */
  public List<IEventHandler> getEventHandlers() {
    List<IEventHandler> ret = new ArrayList<IEventHandler>();

    // Only owner keys are inspected, so an event-handler owner counts even when it has no
    // handlers.
    for (ICommandHandler handler : m_commandsByParent.keySet()) {
      if (handler instanceof IEventHandler) {
        ret.add((IEventHandler)handler);
      }
    }

    return ret;
  }

  /**
   * Finds and returns all handlers which are associated with the command code supplied.
   * 
   * @param theCode to search for
   * @return list of handlers for supplied code, or null if there is no such handler
   */
  public List<CommandHandlerDescriptor> getHandlersByCode(AbstractCodeItem theCode) {
    // Returns the live list, not a copy. It is null when the code was never used and empty when
    // all its handlers were released.
    return m_commandsByCode.get(theCode);
  }

  /**
   * @return number of handlers currently registered
   */
  public int getHandlersCount() {
    int ret = 0;
    // Sums the per-owner lists only; the code index holds the same descriptors and is not counted
    // again.
    for (Map.Entry<ICommandHandler, CopyOnWriteArrayList<CommandHandlerDescriptor>> item : m_commandsByParent.entrySet()) {
      ret += item.getValue().size();
    }

    return ret;
  }

  /**
   * @return list of registered owners
   */
  public List<ICommandHandler> getOwners() {
    return new ArrayList<ICommandHandler>(m_commandsByParent.keySet());
  }

  /**
   * @return number of registered owners
   */
  public int getOwnersCount() {
    return m_commandsByParent.size();
  }

  /**
   * Ensure that new owner is registered.
   * 
   * @param owner to be registered.
   * @return false if this owner is already registered
   */
  public boolean registerHandlerOwner(ICommandHandler owner) {
    boolean ret = false;

    // Registering an existing owner keeps its current handler list instead of replacing it.
    if (!m_commandsByParent.containsKey(owner)) {
      m_commandsByParent.put(owner, new CopyOnWriteArrayList<CommandHandlerDescriptor>());
      ret = true;
    }

    return ret;
  }

  /**
   * Removes all command handlers (from both lists) associated with supplied owner.
   * 
   * @param owner to release
   */
  public void releaseHandlerOwner(ICommandHandler owner) {

    CopyOnWriteArrayList<CommandHandlerDescriptor> commandHandlers;

    // Removing from the owner index first means a second release of the same owner finds nothing
    // and does nothing.
    commandHandlers = m_commandsByParent.remove(owner);

    if (commandHandlers != null) {

      for (CommandHandlerDescriptor command : commandHandlers) {
        CopyOnWriteArrayList<CommandHandlerDescriptor> handlers;
        handlers = m_commandsByCode.get(command.getHandledCommand());

        // CommandHandlerDescriptor does not override equals, so only this exact descriptor
        // instance leaves the code list.
        handlers.remove(command);
      }
    }
  }

  /**
   * Removes all command handlers (from both lists) associated with owners that are instances of the supplied class.
   * 
   * @param classOfOwner class of objects to release
   * @return true if at least one owner was released
   */
  public boolean releaseHandlerOwnerByItsClass(Class<? extends ICommandHandler> classOfOwner) {
    // Matching owners are collected before any is released. isInstance also matches subclasses of
    // classOfOwner.
    List<ICommandHandler> commandsToRemove = new ArrayList<ICommandHandler>();

    for (ICommandHandler loopedCommandHandlerOwner : m_commandsByParent.keySet()) {
      if (classOfOwner.isInstance(loopedCommandHandlerOwner)) {
        commandsToRemove.add(loopedCommandHandlerOwner);
      }
    }

    for (ICommandHandler commandHandlerOwner : commandsToRemove) {
      releaseHandlerOwner(commandHandlerOwner);
    }

    return commandsToRemove.size() > 0;
  }
}
