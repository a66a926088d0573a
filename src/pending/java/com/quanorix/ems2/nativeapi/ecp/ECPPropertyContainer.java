/*
 * Shared base for native-backed objects that own a list of ECPProperty children. Properties are
 * attached by native handle, so only ECPProperty instances are accepted, and any other Property is
 * logged and ignored. The child list is re-read from native code on every call. releaseHandle
 * frees each child before the superclass frees this handle.
 */
package com.quanorix.ems2.nativeapi.ecp;

import java.util.LinkedList;
import java.util.List;

import unnamed.AppLog;
import unnamed.Property;
import unnamed.PropertyContainer;

public abstract class ECPPropertyContainer extends NativeHandle implements PropertyContainer {

  public ECPPropertyContainer() {

  }

  protected ECPPropertyContainer(int handle) {
    super(handle);
  }

  @Override
  public PropertyContainer add(Property property) {
    // Any other Property has no native handle to attach, so it is logged and skipped, and the
    // container is still returned.
    if (property instanceof ECPProperty) {
      ECPProperty ecpProperty = (ECPProperty) property;
      addPropertyNative(requireHandle(), ecpProperty.requireHandle());
    } else {
      AppLog.log(16, ECPPropertyContainer.class, new Object[]{"${157}"});
    }

    return this;
  }

  @Override
  public PropertyContainer add(String name, String value) {
    // Builds a new native property from the two strings and attaches it through the Property
    // overload.
    return add(new ECPProperty(name, value));
  }

  @Override
  public List<Property> getProperties() {
    int[] propertiesHandles = getPropertiesNative(requireHandle());
    List<Property> result = new LinkedList<Property>();
    
    for (int propertieHandle : propertiesHandles) {
      if (propertieHandle != 0) {
        result.add(new ECPProperty(propertieHandle));
      }
    }

    return result;
  }

  @Override
  public Property find(String name) {
    // Starting at EMPTY lets findValue call getValue without a null check. Later matches overwrite
    // earlier ones, so the last property with the name is returned.
    Property result = ECPProperty.EMPTY;

    for (Property property : getProperties()) {
      if (property.getName().equals(name)) {
        result = property;
      }
    }

    return result;
  }

  @Override
  public String findValue(String name) {
    return find(name).getValue();
  }

  @Override
  protected void releaseHandle() {
    // Children are released while this handle is still needed to list them.
    for (Property property : getProperties()) {
      if (property instanceof ECPProperty) {
        ((ECPProperty)property).releaseHandle();
      }
    }

    super.releaseHandle();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    // A zero handle prints a fixed marker instead of querying native code.
    if (getHandle() != 0) {
      for (Property property : getProperties()) {
        builder.append(property.toString());
      }
    } else {
      builder.append("Property Container NULL\n");
    }

    return builder.toString();
  }

  private native void addPropertyNative(int handle, int propertyHandle);

  private native int[] getPropertiesNative(int handle);
}
