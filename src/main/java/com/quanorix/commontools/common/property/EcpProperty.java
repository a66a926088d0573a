/*
 * Builds and serializes a tree of named nodes, each holding a string value plus optional attribute
 * and child lists. Both lists are created on first add, so a fresh node carries no collections.
 * Lookups by name scan the children in order and return the shared EMPTY_PROPERTY instead of null,
 * which lets callers chain getValue() without null checks. toXml walks the tree recursively,
 * indenting each depth with tabs and ending lines with CRLF. addProperty never sets the parent
 * link; only setParent does.
 */
package com.quanorix.commontools.common.property;

import androidx.annotation.NonNull;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EcpProperty implements IEcpProperty {
  /**
   * Shared sentinel that getProperty and getAttribute return for a missing name; its name is
   * empty, and containsKey compares against this exact instance.
   */
  public static final EcpProperty EMPTY_PROPERTY = new EcpProperty("", "");

  public String m_key;
  public String m_value;
  /**
   * Set only through setParent; PropertyXmlParser uses it to climb back up after an end tag.
   */
  public IEcpProperty m_parent;
  /**
   * When true, toXml wraps a leaf value, or the serialized children, in a CDATA section instead of
   * escaping them.
   */
  public boolean m_isCdataNode;
  public ArrayList<IEcpProperty> m_properties;
  public LinkedList<IEcpProperty> m_attributes;

  public EcpProperty() {}

  public EcpProperty(String key) {
    m_key = key;
    m_value = "";
  }

  public EcpProperty(String key, String value) {

    m_key = key;
    m_value = Parameters.sanitizeString(value);
  }

  public EcpProperty(String key, String value, boolean isCdataNode) {
    m_key = key;
    m_value = Parameters.sanitizeString(value);
    m_isCdataNode = isCdataNode;
  }

  @Override
  public EcpProperty addAttribute(String name, String value) {
    // Goes through the two-argument constructor, so the attribute value gets the same
    // sanitizeString pass as property values.
    addAttribute(new EcpProperty(name, value));
    return this;
  }

  public IEcpProperty addAttribute(IEcpProperty attribute) {
    if (m_attributes == null) {
      m_attributes = new LinkedList<>();
    }
    m_attributes.add(attribute);
    return this;
  }

  @Override
  public EcpProperty addProperty(String key, String value) {
    return addProperty(key, value, false);
  }

  @Override
  public EcpProperty addProperty(String key, String value, boolean isCdataProperty) {
    // Children keep insertion order and duplicate names are allowed; name lookups return the first
    // match.
    this.getPropertiesList().add(new EcpProperty(key, value, isCdataProperty));
    return this;
  }

  @Override
  public EcpProperty addProperty(IEcpProperty property) {
    this.getPropertiesList().add(property);
    return this;
  }

  /**
   * get list of attributes of this property or empty list if no attributes exists (always copy of the stored list of
   * attributes - copy is returned).
   *
   * @return list of attributes related to this property
   */
  @Override
  public List<IEcpProperty> getAttributes() {
    // Returns a copy, so neither callers nor the loop in toXml can change the stored attributes
    // through it.
    return (m_attributes == null) ? new LinkedList<>() : new LinkedList<>(m_attributes);
  }

  @Override
  public String getName() {
    return m_key;
  }

  public IEcpProperty getParent() {
    return m_parent;
  }

  @Override
  public List<IEcpProperty> getProperties() {
    // Unlike getAttributes, this returns the live list and creates it if needed, so a caller's
    // edits change this node.
    return this.getPropertiesList();
  }

  public final ArrayList<IEcpProperty> getPropertiesList() {
    if (m_properties == null) {
      m_properties = new ArrayList<>();
    }
    return m_properties;
  }

  /**
   * Scans linearly for the first child whose name equals key and returns its index. Returns -1
   * when nothing matches, including when there are no children.
   */
  public final int getPropertyIdx(String key) {

    ArrayList<IEcpProperty> items = this.getPropertiesList();

    int iSize = items.size();
    for (int i = 0; i < iSize; ++i) {
      if (items.get(i).getName().equals(key)) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public EcpProperty getProperty(String key) {
    int idx = getPropertyIdx(key);
    // A miss yields EMPTY_PROPERTY rather than null, so getProperty("code").getValue() still
    // returns a value for an absent child.
    return (idx < 0) ? EMPTY_PROPERTY : (EcpProperty) getPropertiesList().get(idx);
  }

  @Override
  public String getValue() {
    return m_value;
  }

  @Override
  public boolean isCDataProperty() {
    return m_isCdataNode;
  }

  public void setCdataNode(boolean cdataNode) {
    m_isCdataNode = cdataNode;
  }

  public void setParent(EcpProperty parent) {
    m_parent = parent;
  }

  @Override
  public void setValue(String value) {
    // Stores the value as given, without the sanitizeString pass that the two- and three-argument
    // constructors apply.
    m_value = value;
  }

  public void startXmlLevel(int level, StringBuilder builder) {

    for (int i = 0; i < level; ++i) {
      builder.append('\t');
    }
  }

  @Override
  @NonNull
  public String toString() {
    return this.toXml(0);
  }

  @Override
  public String toXml() {
    return this.toXml(0);
  }

  /**
   * Produces one element and recurses with level + 1 for each child. For example, a leaf named
   * code with value 0 at level 1 gives a tab, <code>0</code> and CRLF, while a valueless leaf at
   * level 0 gives <code/> and CRLF.
   */
  public String toXml(int level) {
    StringBuilder strBuilder = new StringBuilder();

    startXmlLevel(level, strBuilder);

    // start
    strBuilder.append("<");
    strBuilder.append(this.getName());
    for (IEcpProperty attribute : getAttributes()) {
      strBuilder.append(" ");
      strBuilder.append(attribute.getName());
      strBuilder.append("=\"");
      strBuilder.append(StringUtils.escapeXMLSpecialCharacters(attribute.getValue()));
      strBuilder.append("\"");
    }

    // A node with children never writes its own value; only leaves do, and a leaf with a null or
    // empty value becomes self-closing.
    if (getProperties().isEmpty()) {
      if (StringUtils.isNullOrEmpty(this.getValue()) == false) {
        strBuilder.append(">");
        // value
        if (isCDataProperty()) {
          // CDATA content is written unescaped, followed by a line break and an indented closing
          // tag.
          strBuilder.append("<![CDATA[");
          strBuilder.append(this.getValue());
          strBuilder.append("]]>");
          strBuilder.append("\r\n");
          startXmlLevel(level, strBuilder);
          strBuilder.append("</");
          strBuilder.append(this.getName());
          strBuilder.append(">");
          strBuilder.append("\r\n");
        } else {
          String blob = StringUtils.escapeXMLSpecialCharacters(this.getValue());
          strBuilder.append(blob);
          // end
          strBuilder.append("</");
          strBuilder.append(this.getName());
          strBuilder.append(">");
          strBuilder.append("\r\n");
        }
      } else {
        // end
        strBuilder.append("/>");
        strBuilder.append("\r\n");
      }
    } else {
      strBuilder.append(">");
      if (isCDataProperty()) {
        // A CDATA parent writes its children as an embedded XML document, with a declaration in
        // front, inside one CDATA section.
        strBuilder.append("<![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      }
      strBuilder.append("\r\n");
      for (IEcpProperty property : getProperties()) {
        // Children that are not EcpProperty are skipped, because only this class provides the
        // level-aware toXml.
        if (property instanceof EcpProperty == false) {
          continue;
        }
        EcpProperty ecpProperty = (EcpProperty) property;
        strBuilder.append(ecpProperty.toXml(level + 1));
      }
      if (isCDataProperty()) {
        strBuilder.append("]]>");
      }

      startXmlLevel(level, strBuilder);
      // end
      strBuilder.append("</");
      strBuilder.append(this.getName());
      strBuilder.append(">");
      strBuilder.append("\r\n");
    }

    return strBuilder.toString();
  }

  /**
   * This override and the ones after it only forward to the interface defaults, which build on
   * addProperty, getProperty, getAttributes and getProperties above.
   */
  @Override
  public void addAllProperties(List<IEcpProperty> list) {
    IEcpProperty.super.addAllProperties(list);
  }

  @Override
  public IEcpProperty addProperty(EcpProperty ecpProperty, boolean isCdata) {
    return IEcpProperty.super.addProperty(ecpProperty, isCdata);
  }

  @Override
  public IEcpProperty addProperty(String key) {
    return IEcpProperty.super.addProperty(key);
  }

  @Override
  public IEcpProperty addPropertyIfNotEmpty(String propertyName, String propertyValue) {
    return IEcpProperty.super.addPropertyIfNotEmpty(propertyName, propertyValue);
  }

  @Override
  public boolean containsKey(String key) {
    return IEcpProperty.super.containsKey(key);
  }

  @Override
  public IEcpProperty getAttribute(String attributeName) {
    return IEcpProperty.super.getAttribute(attributeName);
  }

  @Override
  public List<IEcpProperty> getProperties(String tag) {
    return IEcpProperty.super.getProperties(tag);
  }

  @Override
  public void onDestroy() {
    IEcpProperty.super.onDestroy();
  }
}
