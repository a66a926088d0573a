/*
 * Native-backed named value that can also hold child properties and string attributes. It
 * implements Property, so it nests inside any ECPPropertyContainer. Name, value and attributes are
 * read from the handle on each call, and only the parsed value is cached in the Java object.
 * toString prints it as a Section when it has children and as a Property with its value otherwise.
 */
package com.quanorix.ems2.nativeapi.ecp;

import java.util.LinkedList;
import java.util.List;

import unnamed.ArgumentChecks;
import unnamed.Property;
import unnamed.PropertyContainer;
import unnamed.PropertyParser;
import unnamed.SimpleProperty;
import unnamed.StringHelper;

public class ECPProperty extends ECPPropertyContainer implements Property {
  /**
   * Shared placeholder that ECPPropertyContainer.find returns when no name matches.
   */
  public static final Property EMPTY = new ECPProperty("", "");
  
  /**
   * Cache for getParsedValue. Nothing shown resets it, so it keeps the first parse.
   */
  private SimpleProperty m_ParsedValue;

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
  
  protected ECPProperty(String name, String value, boolean hasCDataNode) {
    ArgumentChecks.check((Object) name);
    // The public constructors fix hasCDataNode to false, so only this class and its subclasses can
    // request a CDATA node.
    setHandle(createNative(name, ArgumentChecks.check(value), hasCDataNode));
  }

  public ECPProperty(String name, String value) {
    this(name, value, false);
  }

  public ECPProperty(String name) {
    this(name, "", false);
  }

  /**
   * Adopts an existing handle through setHandle after the empty superclass constructor, as
   * getProperties does for each child handle.
   */
  protected ECPProperty(int handle) {
    setHandle(handle);
  }

  @Override
  public String getName() {
    return getNameNative(requireHandle());
  }

  @Override
  public String getValue() {
    return getValueNative(requireHandle());
  }

  /* (non-Javadoc)
   * @see unnamed.Property#getParsedValue()
   */
  @Override
  public Property getParsedValue() {
    if (m_ParsedValue == null) {
      // Parses once. A null parse result is replaced by an empty SimpleProperty, so the method
      // never returns null and later calls skip parsing.
      m_ParsedValue = PropertyParser.parse(getValue());
      
      if (m_ParsedValue == null) {
        m_ParsedValue = new SimpleProperty("", "");
      }
    }
    
    return m_ParsedValue;
  }
  
  @Override
  public boolean hasChildren() {
    // Children are counted by fetching and wrapping the whole native property list.
    return !getProperties().isEmpty();
  }

  public ECPProperty addProperty(Property property) {
    return (ECPProperty) super.add(property);
  }

  public ECPProperty addProperty(String name, String value) {
    return (ECPProperty) super.add(name, value);
  }
  
  public ECPProperty addNonEmptyProperty(String name, String value)
  {
    ECPProperty result = this;
    
    // An empty value adds nothing and returns this, so addNonEmptyProperty("a",
    // "").addProperty("b", "x") still chains.
    if (!StringHelper.isEmpty(value))
    {
      result = (ECPProperty) super.add(name, value);
    }
    
    return result;
  }

  public ECPProperty getProperty(String name) {
    return (ECPProperty) super.find(name);
  }

  public ECPProperty addAttribute(String name, String value) {
    addAttributeNative(requireHandle(), name, value);
    return this;
  }

  @Override
  public String getAttribute(String name) {
    return getAttributeValueNative(requireHandle(), name);
  }

  @Override
  public List<Property> getAttributes() {
    // Keys whose native value is null are skipped, so the result can be shorter than the key
    // array.
    String[] keys = getAttributesKeysNative(requireHandle());
    List<Property> result = new LinkedList<Property>();

    for (String key : keys) {
      String value = getAttributeValueNative(requireHandle(), key);

      if (value != null) {
        result.add(new SimpleProperty(key, value));
      }
    }

    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    if (getHandle() != 0) {
      StringBuilder xmlAttrs = new StringBuilder();
      for (Property attr : getAttributes()) {
        xmlAttrs.append(String.format(" %s=\"%s\"", attr.getName(), attr.getValue()));
      }
      
      // With children, the nested output is indented by doubling every tab, so "\t\tProperty
      // <x;1>" becomes "\t\t\t\tProperty <x;1>". Without children, the value is printed inline.
      if (hasChildren())
      {
        builder.append(String.format("\t\tSection <%s%s>\n", getName(), xmlAttrs.toString()));
        builder.append(super.toString().replaceAll("\t", "\t\t"));
      }
      else
      {
        builder.append(String.format("\t\tProperty <%s%s;%s>\n", getName(), xmlAttrs.toString(), getValue()));
      }
    } else {
      builder.append("\t\tProperty NULL\n");
    }

    return builder.toString();
  }

  private native int createNative(String name, String value, boolean hasCDataNode);

  private native String getNameNative(int handle);

  private native String getValueNative(int handle);

  private native void addAttributeNative(int handle, String key, String value);

  private native String getAttributeValueNative(int handle, String key);

  private native String[] getAttributesKeysNative(int handle);
}
