package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link CommandOwnerTraversal} is reflection based helper class containing logic of command handler definition processing.
 */
public class CommandOwnerTraversal {

  public HandlerAnnotationProcessor m_annotationProcessor;

  /**
   * When set, non-event handlers are logged but still processed.
   */
  public boolean m_allowedEventsOnly;

  public ICommandHandler m_commandHandler;

  public ModuleAddress m_directAddress;

  /**
   * Keys are the declaring class name joined directly with the command's string key. A null map
   * disables caching.
   */
  public Map<String, AbstractCodeItem> m_commandDeclarationsCache;

  /**
   * @param annotationProcessor processor of handler method annotations
   * @param commandHandler that defines command methods
   * @param directAddress of the module, all command items will be directed to this module
   * @param commandDeclarationsCache cache of found command declarations, may be null
   */
  public CommandOwnerTraversal(HandlerAnnotationProcessor annotationProcessor, ICommandHandler commandHandler,
                               ModuleAddress directAddress, Map<String, AbstractCodeItem> commandDeclarationsCache) {
    m_annotationProcessor = annotationProcessor;
    m_commandHandler = commandHandler;
    m_directAddress = directAddress;
    m_commandDeclarationsCache = commandDeclarationsCache;
  }

  /**
   * Builds (command) handler descriptors from descriptor builders. Descriptors built from abstract handlers are not added
   * into result list. All built descriptor's target methods are marked as accessible.
   * @param targetList target list where built handler descriptors should be added.
   * @param fromBuilders command handler descriptor builders.
   */
  public final void buildHandlerDescriptors(List<CommandHandlerDescriptor> targetList,
                                            Collection<CommandHandlerDescriptor.Builder> fromBuilders) {
    // Abstract builders are skipped. setAccessible lets reflection invoke non-public handler
    // methods.
    for (CommandHandlerDescriptor.Builder builder : fromBuilders) {
      CommandHandlerDescriptor descriptor = builder.build();
      if (!descriptor.isAbstract()) {
        descriptor.getCommandTargetMethod().setAccessible(true);
        targetList.add(descriptor);
      }
    }
  }

  /**
   * Finds command declaration (static field in class where method is declared) for method handler.
   * 
   * @param methodAnnotations method's annotations describing handler.
   * @return command declaration of method handler
   */
  public final AbstractCodeItem findCommandDeclaration(HandlerAnnotationProcessor.MethodAnnotations methodAnnotations) {

    Class<?> declaredIn = methodAnnotations.getHandlerDeclaredIn();
    String commandKey = methodAnnotations.getHandlerKey();

    AbstractCodeItem commandDeclaration = null;

    if (m_commandDeclarationsCache != null) {
      commandDeclaration = m_commandDeclarationsCache.get(declaredIn.getName() + commandKey);
    }

    if (commandDeclaration == null) { // not found in cache

      // getFields returns public fields only, including inherited ones. Only public static final
      // AbstractCodeItem constants count as declarations.
      for (final Field declaredField : declaredIn.getFields()) {

        if (Modifier.isFinal(declaredField.getModifiers())
            && Modifier.isStatic(declaredField.getModifiers())
            && AbstractCodeItem.class.isAssignableFrom(declaredField.getType())) {

          AbstractCodeItem cmdCode = null;

          try {
            // Static fields are read with a null receiver.
            cmdCode = (AbstractCodeItem)declaredField.get(null);
          }
          catch (Exception e) {
            Logger.error(ModulesManager.class, "findCommandDeclaration() ex:", e);
          }
          if (cmdCode != null) {
            if (m_commandDeclarationsCache != null) {
              // Every constant scanned is cached, not only the match, so later lookups for other
              // keys in the same class skip the scan.
              m_commandDeclarationsCache.put(declaredIn.getName() + cmdCode.getStringKey(), cmdCode);
            }
            if (cmdCode.getStringKey().equals(commandKey)) {
              // The first matching constant wins; later duplicates are only logged.
              if (commandDeclaration == null) {
                commandDeclaration = cmdCode;
              }
              else { // should NEVER happen - duplicit command keys

                Logger.error(ModulesManager.class,
                             "findCommandDeclaration() duplicit command key declaration found:", commandKey);
              }
            }
          }
        }
      }

      // Callers receive null when no constant matches the key.
      if (commandDeclaration == null) {
        Logger.error(ModulesManager.class, "findCommandDeclaration(), ", methodAnnotations.getMethod()
            .getDeclaringClass(), ".", methodAnnotations.getMethod().getName(), " - wrong declaration, declaredIn ",
                     declaredIn, " does not contains command:", commandKey);
      }
    }

    return commandDeclaration;
  }

  /**
   * @param ownerClass to inspect
   * @return all classes from owner to the base class which will be inspected, in order from top to owner top class is first
   */
  public final List<Class<?>> getClassesToInspect(Class<?> ownerClass) {
    // ownerClass is always added, even when its direct superclass is Object. It must be a class
    // other than Object, since an interface or Object itself has a null superclass. For C extends
    // B extends A, the result is [A, B, C].
    List<Class<?>> result = new ArrayList<Class<?>>();

    do {
      result.add(0, ownerClass);
      ownerClass = ownerClass.getSuperclass();
    } while (!ownerClass.equals(Object.class));

    return result;
  }

  /**
   * Puts anotations of method handler definition to descriptor builder.
   * 
   * @param methodAnnotations method's annotations describing handler.
   * @return command handler descriptor builder
   */
  public final CommandHandlerDescriptor.Builder processMethod(HandlerAnnotationProcessor.MethodAnnotations methodAnnotations) {

    Method declaringMethod = methodAnnotations.getMethod();
    Class<?>[] parameters = declaringMethod.getParameterTypes();
    AbstractCodeItem commandCode = findCommandDeclaration(methodAnnotations);
    if (commandCode == null) {
      return null;
    }

    // Only logged; the handler is still built and returned.
    if (m_allowedEventsOnly && !commandCode.isEvent()) {

      Logger
          .error(CommandOwnerTraversal.class,
                 "processMethod - only event handlers allowed for ", m_commandHandler.getClass());
    }

    CommandHandlerValidator.checkMethodDeclaration(parameters, declaringMethod, commandCode, declaringMethod
        .getDeclaringClass());

    // True only when the first parameter type is Command or a subtype.
    final boolean hasCommandHandlerObject = (parameters.length >= 1)
        && Command.class.isAssignableFrom(parameters[0]);

    CommandHandlerDescriptor.Builder commandHandlerBuilder = new CommandHandlerDescriptor.Builder();

    commandHandlerBuilder.setOwner(m_directAddress, m_commandHandler);
    commandHandlerBuilder.setTargetMethod(declaringMethod);
    commandHandlerBuilder.setCommandCode(commandCode);
    commandHandlerBuilder.setIncludeCommandParameter(hasCommandHandlerObject);
    commandHandlerBuilder.setConditionDescriptors(methodAnnotations.getConditionDescriptors());
    commandHandlerBuilder.setIsActive(!methodAnnotations.isInactiveHandler());
    commandHandlerBuilder.setIsAbstract(methodAnnotations.isAbstractHandler());

    return commandHandlerBuilder;

  }

  /**
   * Sets {@link #m_allowedEventsOnly}.
   * 
   * @param allowedEventsOnly new value
   */
  public void setAllowedEventsOnly(boolean allowedEventsOnly) {

    m_allowedEventsOnly = allowedEventsOnly;
  }

  /**
   * This method traverses the supplied owner, and scans all declared methods in the class hierarchy.
   * 
   * @return list of command handlers
   */
  public List<CommandHandlerDescriptor> traverse() {

    // Superclasses are scanned before subclasses, so annotated base methods are already in the map
    // when their overrides are met.
    List<Class<?>> classesToInspect = getClassesToInspect(m_commandHandler.getClass());

    List<CommandHandlerDescriptor.Builder> validHandlerDescriptors = new ArrayList<CommandHandlerDescriptor.Builder>();

    Map<HandlerMethodId, CommandHandlerDescriptor.Builder> overridableHandlerDescriptors =
        new HashMap<HandlerMethodId, CommandHandlerDescriptor.Builder>();

    for (final Class<?> classToInspect : classesToInspect) {

      for (final Method method : classToInspect.getDeclaredMethods()) {

        final HandlerAnnotationProcessor.MethodAnnotations methodAnnotations =
            m_annotationProcessor.processMethodAnnotations(method);

        if (methodAnnotations != null) {
          final CommandHandlerDescriptor.Builder handlerDescriptor = processMethod(methodAnnotations);
          if (handlerDescriptor == null) {
            continue;
          }
          final HandlerMethodId methodId = HandlerMethodId.create(method);
          // Overridable handlers are keyed by method id, so an annotated subclass override
          // replaces the parent's builder instead of adding a second handler. Non-overridable ones
          // are kept as found.
          if (methodId.canOverride()) {
            // Overridable method
            overridableHandlerDescriptors.put(methodId, handlerDescriptor);
          }
          else {
            // Non-overridable method
            validHandlerDescriptors.add(handlerDescriptor);
          }
        }
        else {
          // Skip method without annotations, but check if the same method has been annotated sooner in the higher level
          // (inheritance level) - can be an overriden handler or an abstract method implementation.
          final HandlerMethodId methodId = HandlerMethodId.create(method);
          // An unannotated override keeps the parent's annotations but retargets the builder to
          // the subclass method and clears the abstract flag. This makes abstract handlers live
          // once implemented.
          if ((methodId != null) && methodId.canOverride() && overridableHandlerDescriptors.containsKey(methodId)) {
            // Override from parent level - set method implementation and set as not abstract
            final CommandHandlerDescriptor.Builder handlerDescriptor = overridableHandlerDescriptors.get(methodId);
            handlerDescriptor.setTargetMethod(method);
            handlerDescriptor.setIsAbstract(false);
          }
        }

      }
    }

    ArrayList<CommandHandlerDescriptor> result = new ArrayList<CommandHandlerDescriptor>(overridableHandlerDescriptors
        .size()
        + validHandlerDescriptors.size());

    // Non-overridable handlers come first, then overridable ones in HashMap iteration order, which
    // is unspecified.
    buildHandlerDescriptors(result, validHandlerDescriptors);
    buildHandlerDescriptors(result, overridableHandlerDescriptors.values());

    return result;
  }

}
