/*
 * Java view of a native protocol command identified by a name and a version, with natively stored
 * properties and an optional error response. Getters read through the handle on every call. The
 * response is wrapped in a new ECPErrorResponse each time, and getErrorResponse replaces a missing
 * one with ECPErrorResponse.EMPTY. releaseHandle frees the response before the superclass frees
 * the properties and the command.
 */
package com.quanorix.ems2.nativeapi.ecp;

import unnamed.ArgumentChecks;
import unnamed.Property;
import unnamed.PropertyContainer;

public class ECPCommand extends ECPPropertyContainer {
  /**
   * Placeholder with an empty name and version; ECPContainer.findCommand returns it when no
   * command matches.
   */
  public static final ECPCommand EMPTY = new ECPCommand("", "");

  /**
   * These interface overrides route to the typed methods, which call back into the superclass
   * implementations, so callers get ECPCommand and ECPProperty without casting.
   */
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

  public ECPCommand(String name, String version) {
    ArgumentChecks.check((Object) name);
    ArgumentChecks.check((Object) version);

    setHandle(createNative(name, version));
  }
 
  /**
   * Wraps an existing native handle, as ECPContainer.getCommands does for each handle it receives.
   */
  protected ECPCommand(int handle) {
    super(handle);
  }

  public String getName() {
    return getNameNative(requireHandle());
  }

  public String getVersion() {
    return getVersionNative(requireHandle());
  }

  public ECPErrorResponse getErrorResponse() {
    ECPErrorResponse result = getResponse();

    if (result == null) {
      result = ECPErrorResponse.EMPTY;
    }

    return result;
  }

  private ECPErrorResponse getResponse() {
    ECPErrorResponse result = null;
    // A zero response handle means no response is attached, and the method returns null.
    int responseHandle = getResponseNative(requireHandle());

    if (responseHandle != 0) {
      result = new ECPErrorResponse(responseHandle);
    }

    return result;
  }

  public ECPCommand addProperty(Property property) {
    // The cast holds because the superclass add returns this.
    return (ECPCommand) super.add(property);
  }

  public ECPCommand addProperty(String name, String value) {
    return (ECPCommand) super.add(name, value);
  }

  public ECPProperty getProperty(String name) {
    return (ECPProperty) super.find(name);
  }

  @Override
  protected void releaseHandle() {
    // The response lookup reads this command's handle, so it has to run before
    // super.releaseHandle.
    ECPErrorResponse errorResponse = getResponse();
    if (errorResponse != null) {
      errorResponse.releaseHandle();
    }

    super.releaseHandle();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    // A zero handle prints a fixed marker instead of calling the native getters.
    if (getHandle() != 0) {
      builder.append(String.format("\tCommand <%s;%s>\n", getName(), getVersion()));

      ECPErrorResponse errorResponse = getResponse();
      if (errorResponse != null) {
        builder.append(errorResponse);
      }
      builder.append(super.toString());
    } else {
      builder.append("Command NULL\n");
    }

    return builder.toString();
  }

  private native int createNative(String name, String version);

  private native String getNameNative(int handle);

  private native String getVersionNative(int handle);

  private native int getResponseNative(int handle);
}
