/*
 * Checks handler method signatures and registration uniqueness against the declared command code.
 * The signature check compares the method's parameters and return type with the code's params and
 * result types. It only logs errors and never throws or rejects. The uniqueness checks return a
 * boolean, so the caller can decide whether to register a new descriptor alongside those already
 * filed under the same code.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Ensures that all handlers defined in the framework module are correctly declared.
 */
public class CommandHandlerValidator {

  /** Compare types, returns true if targetType supports assigning from valueType or if they represent same primitive type */
  public static boolean areTypesCompatible(Class targetType, Class valueType) {

    boolean typesAreCompatible = true;

    // Reference types use normal assignability, so a subclass value fits a superclass target.
    if (!valueType.isPrimitive()) {

      typesAreCompatible = targetType.isAssignableFrom(valueType);
    }
    else {// special handling for primitive types

      // A primitive value type matches when the lowercased simple name of the target starts with
      // the primitive's name. For example, Integer gives "integer", which starts with "int", and
      // Boolean gives "boolean", which starts with "boolean".
      typesAreCompatible = StringUtils.toLowerCase(targetType.getSimpleName()).startsWith(valueType.getName()); // integer
                                                                                                                 // starts
                                                                                                                 // with
                                                                                                                 // int
    }

    return typesAreCompatible;
  }

  /** Checks correct method declaration of command handler, when it differs from command item definition */
  public static void checkMethodDeclaration(Class<?>[] parameters,
                                            Method method,
                                            AbstractCodeItem cmdCode,
                                            Class<?> ownerClass) {
    // A method with no parameters is only expected when the code's params type is NoData.
    if ((parameters.length == 0) && !NoData.class.equals(cmdCode.getParamsType())) {
      Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                   method.getName(), "()  should have at least first parameter of type ", cmdCode.getParamsType());
    }
    // check method declarations
    if ((parameters.length == 1) && !NoData.class.equals(cmdCode.getParamsType())
        && !areTypesCompatible(cmdCode.getParamsType(), parameters[0])) {

      Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                   method.getName(), "() should take first parameter of type ", cmdCode.getParamsType());
    }
    // With two parameters, the first is expected to be a Command and the second must be compatible
    // with the code's params type; each is checked and logged separately.
    if (parameters.length == 2) {
      if (!Command.class.isAssignableFrom(parameters[0])) {
        Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                     method.getName(), "() should take first parameter of type Command");

      }
      if (!areTypesCompatible(cmdCode.getParamsType(), parameters[1])) {
        Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                     method.getName(), "() should take first parameter of type Command");

      }
    }

    // NoData codes accept at most one parameter; two or more are reported.
    if (NoData.class.equals(cmdCode.getParamsType()) && parameters.length > 1) {
      Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                   method.getName(), "() was defined with input parameters but Command defined NoData");
    }
    Class<?> returnType = method.getReturnType();
    // A void return type reports its name as "void" and is only valid when the code's result type
    // is NoData.
    if (returnType.getName().equals("void")) {
      if (!NoData.class.equals(cmdCode.getResultType())) {

        Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                     method.getName(), "() wrong return type:",returnType.getSimpleName(), ", should be:",
                     cmdCode.getResultType());
      }
    }
    else if (!areTypesCompatible(cmdCode.getResultType(), returnType)) {
      // Non-void returns must be compatible with the result type, using the same primitive name
      // rule as parameters.
      Logger.error(ModulesManager.class, "checkMethodDeclaration() ", ownerClass.getSimpleName(), ".",
                   method.getName(), "() wrong return type:",returnType
                       .getSimpleName(), ", should be:", cmdCode
                           .getResultType());
    }

  }

  /**
   * Returns false as soon as the new handler or any existing handler for the same code lacks a
   * condition list. A non-null list, even an empty one, counts as conditioned. Example: two
   * existing handlers with conditions and a new one with conditions give true. The same new
   * handler with null conditions stops at the first existing handler and gives false. An empty
   * existing list gives true.
   */
  public static boolean checkNewCommandHandlerUniqueness(List<CommandHandlerDescriptor> sameCodeHandlerList,
                                                         CommandHandlerDescriptor newHandler) {

    boolean uniquelyDefined = true;

    for (CommandHandlerDescriptor existingHandler : sameCodeHandlerList) {
      final List<HandlerConditionDescriptor> commandConditionDescriptor = newHandler.getConditionDescriptor();
      final List<HandlerConditionDescriptor> eventConditionDescriptor = existingHandler.getConditionDescriptor();

      if ((commandConditionDescriptor == null) || (eventConditionDescriptor == null)) {

        Logger
            .error(ModulesManager.class,
                   "createHandlerDescriptor() command handler for this command already found, multiple registrations are allowed only for EventHandler:",
                   newHandler.getHandledCommand());

        uniquelyDefined = false;

        break;
      }
    }

    return uniquelyDefined;
  }

  public static boolean checkNewHandlerUniqueness(List<CommandHandlerDescriptor> prevDefinedCandidates,
                                                  CommandHandlerDescriptor newHandler) {
    // Events and direct commands skip the uniqueness check and always yield true.
    final boolean isEvent = newHandler.getHandledCommand() instanceof EventCodeItem;
    final boolean isDirectCmd = newHandler.getHandledCommand() instanceof DirectCmdCodeItem;
    boolean result = true;

    if (!isEvent && !isDirectCmd) {
      if ((prevDefinedCandidates != null) && !prevDefinedCandidates.isEmpty()) {
        // Codes whose runtime class is exactly AbstractCodeItem, not a subclass, are also exempt.
        // Only subclass codes that already have handlers reach the condition check.
        if (newHandler.getHandledCommand().getClass() != AbstractCodeItem.class) {
          result = checkNewCommandHandlerUniqueness(prevDefinedCandidates, newHandler);
        }
      }
    }

    return result;
  }

}
