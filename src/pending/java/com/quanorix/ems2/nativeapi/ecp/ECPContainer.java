/*
 * Native-backed protocol container identified by a type and a domain that holds commands as well
 * as properties. Commands are attached by handle. Reading them back produces fresh ECPCommand
 * wrappers for every non-zero handle the native side reports, and findCommand, toString and
 * releaseHandle all walk that list. releaseHandle frees each listed command before the container's
 * properties and its own handle.
 */
package com.quanorix.ems2.nativeapi.ecp;

import java.util.LinkedList;
import java.util.List;

import unnamed.ArgumentChecks;
import unnamed.Property;
import unnamed.PropertyContainer;

public class ECPContainer extends ECPPropertyContainer {
  /**
   * Placeholder with an empty type and domain; ECPMessage.findContainer returns it when nothing
   * matches.
   */
  public static final ECPContainer EMPTY = new ECPContainer("", "");

  @Override
  public PropertyContainer add(Property p) {
    return addProperty(p);
  }

  @Override
  public PropertyContainer add(String k, String v) {
    return addProperty(k,v);
  }

  @Override
  public Property find(String k) {
    return getProperty(k);
  }

  public ECPContainer(String type, String domain) {
    ArgumentChecks.check((Object) type);
    ArgumentChecks.check((Object) domain);
    setHandle(createNative(type, domain));
  }
  
  protected ECPContainer(int handle) {
    super(handle);
  }

  public String getType() {
    return getTypeNative(requireHandle());
  }

  public String getDomain() {
    return getDomainNative(requireHandle());
  }

  public ECPContainer addCommand(ECPCommand command) {
    // Only the two handles reach native code, and the link between them is kept on the native
    // side.
    addCommandNative(requireHandle(), command.requireHandle());
    return this;
  }

  public ECPCommand createCommand(String name, String version) {
    ECPCommand command = new ECPCommand(name, version);
    addCommand(command);
    return command;
  }

  /**
   * For example, createDefaultCommand("ping") is the same as createCommand("ping", "1.0").
   */
  public ECPCommand createDefaultCommand(String name) {
    return createCommand(name, "1.0");
  }

  public List<ECPCommand> getCommands() {
    // Zero handles are skipped, so a native array {5, 0, 7} yields two wrappers. Each call builds
    // new wrapper objects.
    int[] commandHandlers = getCommandsNative(requireHandle());
    List<ECPCommand> result = new LinkedList<ECPCommand>();

    for (int commandHandler : commandHandlers) {
      if (commandHandler != 0) {
        result.add(new ECPCommand(commandHandler));
      }
    }

    return result;
  }

  public ECPContainer addProperty(Property property) {
    return (ECPContainer) super.add(property);
  }

  public ECPContainer addProperty(String name, String value) {
    return (ECPContainer) super.add(name, value);
  }

  public ECPProperty getProperty(String name) {
    return (ECPProperty) super.find(name);
  }

  @Override
  protected void releaseHandle() {
    // Each command is released first, which also frees its error response, and then the superclass
    // frees the properties and this handle.
    for (ECPCommand command : getCommands()) {
      command.releaseHandle();
    }

    super.releaseHandle();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    if (getHandle() != 0) {
      builder.append(String.format("Container <%s;%s>\n", getType(), getDomain()));

      for (ECPCommand command : getCommands()) {
        builder.append(command);
      }

      builder.append(super.toString());
    } else {
      builder.append("Container NULL!\n");
    }

    return builder.toString();
  }

  /**
   * Najde posledny zhodny prikaz
   * @param name meno
   * @return prikaz
   */
  public ECPCommand findCommand(String name) {
    // Starts from ECPCommand.EMPTY, so a miss returns the placeholder rather than null. Later
    // matches overwrite earlier ones, so with commands a, b, a the second a is returned.
    ECPCommand result = ECPCommand.EMPTY;

    for (ECPCommand cmd : getCommands()) {
      if (name.equals(cmd.getName())) {
        result = cmd;
      }
    }

    return result;
  }

  private native int createNative(String type, String domain);

  private native String getTypeNative(int handle);

  private native String getDomainNative(int handle);

  private native void addCommandNative(int handle, int commandHandle);

  private native int[] getCommandsNative(int handle);
}
