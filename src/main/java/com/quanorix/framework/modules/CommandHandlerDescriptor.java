/*
 * Holds one command handler registration: the target method, the handled code, the owning instance
 * and its address, condition descriptors, and flags for parameter passing, activity and
 * abstractness. Instances are made only through the nested Builder, whose setters fill a single
 * instance that build returns.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.utilities.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

public class CommandHandlerDescriptor {

  public Method m_commandTargetMethod;

  public boolean m_includeCommandParameter;

  public boolean m_ignoreParams;

  public AbstractCodeItem m_handledCommand;

  public ModuleAddress m_handlerDirectAddress;

  public ICommandHandler m_handlerInstance;

  public boolean m_isActive;

  public List<HandlerConditionDescriptor> m_conditionDescriptor;

  public boolean m_isAbstract;

  public Method getCommandTargetMethod() {
    return m_commandTargetMethod;
  }

  public List<HandlerConditionDescriptor> getConditionDescriptor() {
    return m_conditionDescriptor;
  }

  public AbstractCodeItem getHandledCommand() {
    return m_handledCommand;
  }

  public ModuleAddress getHandlerDirectAddress() {
    return m_handlerDirectAddress;
  }

  public ICommandHandler getHandlerInstance() {
    return m_handlerInstance;
  }

  public boolean isAbstract() {
    return m_isAbstract;
  }

  public boolean isActive() {
    return m_isActive;
  }

  /**
   * Event status is derived from the handled code's runtime type rather than stored as a flag.
   */
  public boolean isEvent() {
    return m_handledCommand instanceof EventCodeItem;
  }

  public void setConditionDescriptor(List<HandlerConditionDescriptor> conditionDescriptor) {
    m_conditionDescriptor = conditionDescriptor;
  }

  public void setIsActive(boolean isActive) {
    m_isActive = isActive;
  }

  public boolean toIgnoreParams() {
    return m_ignoreParams;
  }

  public boolean toIncludeCommandParameter() {
    return m_includeCommandParameter;
  }

  @Override
  public String toString() {
    // Formats as the owner's simple class name plus the method name, for example
    // "MyModule.onStart()"; both the owner instance and the target method must be set.
    return StringUtils.format("%1$s.%2$s()",
                              m_handlerInstance.getClass().getSimpleName(),m_commandTargetMethod.getName());
  }

  /**
   * Defaults a new descriptor to active and non-abstract, so a builder that never calls those
   * setters registers a live, concrete handler.
   */
  private CommandHandlerDescriptor() {

    m_isActive = true;

    m_isAbstract = false;

  }

  public static class Builder {

    /**
     * Created once per Builder; build returns this same object every time, so setter calls made
     * after build still change the returned descriptor.
     */
    public CommandHandlerDescriptor m_handler = new CommandHandlerDescriptor();

    public CommandHandlerDescriptor build() {

      return m_handler;
    }

    public Builder setCommandCode(AbstractCodeItem commandCode) {

      m_handler.m_handledCommand = commandCode;

      return this;
    }

    public Builder setConditionDescriptors(List<HandlerConditionDescriptor> conditionDescriptors) {

      m_handler.setConditionDescriptor(conditionDescriptors);

      return this;
    }

    public Builder setIgnoreParameters(boolean ignoreParameters) {

      m_handler.m_ignoreParams = ignoreParameters;

      return this;
    }

    public Builder setIncludeCommandParameter(boolean includeCommandParameter) {

      m_handler.m_includeCommandParameter = includeCommandParameter;

      return this;
    }

    public Builder setIsAbstract(boolean isAbstract) {

      m_handler.m_isAbstract = isAbstract;

      return this;
    }

    public Builder setIsActive(boolean isActive) {

      m_handler.m_isActive = isActive;

      return this;
    }

    /**
     * Address and instance are set together; CommandHandlerCache files descriptors under the
     * instance, so it serves as the owner key there.
     */
    public Builder setOwner(ModuleAddress ownerAddress, ICommandHandler ownerInstance) {

      m_handler.m_handlerDirectAddress = ownerAddress;

      m_handler.m_handlerInstance = ownerInstance;

      return this;
    }

    public Builder setTargetMethod(Method commandTargetMethod) {

      m_handler.m_commandTargetMethod = commandTargetMethod;

      return this;
    }
  }
}
