package com.quanorix.commontools.common.property;

import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree structure of IEcpProperty representing hierarchy of properties
 * each property has own name ("tag"), value and set of attributes.
 * Hierarchy:
 * <tag attribute1="value" attribute2="value"> content </tag>
 */
public interface IEcpProperty {

    default void addAllProperties(List<IEcpProperty> allResources) {
        for (IEcpProperty property : allResources) {
            addProperty(property);
        }
    }

    /**
     * add attribute to current property
     *
     * @param attributeName  name of created attribute
     * @param attributeValue value of created attribute
     * @return this - property itself is returned (for method call concatenation)
     */
    IEcpProperty addAttribute(String attributeName, String attributeValue);

    default IEcpProperty addProperty(EcpProperty ecpProperty, boolean isCdata) {
        ecpProperty.setCdataNode(isCdata);
        return addProperty(ecpProperty);
    }

    /**
     * add sub-property to current property
     *
     * @param property sets this property as sub-property of the current property
     * @return this - the property itself is returned (for method call concatenation)
     */
    IEcpProperty addProperty(IEcpProperty property);

    /**
     * add an empty sub-property to current property
     */
    default IEcpProperty addProperty(String key) {
        return addProperty(new EcpProperty(key));
    }

    /**
     * add sub-property to current property
     *
     * @param key   key of the created property (should not be null)
     * @param value value of created sub-property (should not be null)
     * @return this - the property itself is returned (for method call concatenation)
     */
    IEcpProperty addProperty(String key, String value);

    /**
     * add sub-property to current property
     *
     * @param key             key of the created property (should not be null)
     * @param value           value of created sub-property (should not be null)
     * @param isCDataProperty if true value is stored as in CDATA section
     * @return this - the property itself is returned (for method call concatenation)
     */
    IEcpProperty addProperty(String key, String value, boolean isCDataProperty);

    default IEcpProperty addPropertyIfNotEmpty(String propertyName, String propertyValue) {
        if (!StringUtils.isNullOrEmpty(propertyValue)) {
            addProperty(propertyName, propertyValue);
        }
        return this;
    }

    default boolean containsKey(String key) {
        return getProperty(key) != EcpProperty.EMPTY_PROPERTY;
    }

    /**
     * EcpPropertyParser calls getValue on the result without a null check.
     */
    default IEcpProperty getAttribute(String attributeName) {
        for (IEcpProperty attribute : getAttributes()) {
            if (attribute.getName().equals(attributeName)) {
                return attribute;
            }
        }
        return EcpProperty.EMPTY_PROPERTY;
    }

    /**
     * get list of attributes of this property or empty list if no attributes exists
     * (always copy of the stored list of attributes - copy is returned).
     *
     * @return list of attributes related to this property
     */
    List<IEcpProperty> getAttributes();

    /**
     * Names built by PropertyXmlParser are lower-cased, and getProperty compares exactly, so
     * lookups on parsed trees need lower-case keys.
     */
    String getName();

    /**
     * get list of sub-properties of this property or empty list if no children exists
     *
     * @return list of children of this property
     */
    List<IEcpProperty> getProperties();

    /**
     * Children with the given tag. The parser uses it for "ecp:container" and "ecp:command".
     */
    default List<IEcpProperty> getProperties(String tag) {
        List<IEcpProperty> properties = new ArrayList<>();
        for (IEcpProperty property : getProperties()) {
            if (property.getName().equals(tag)) {
                properties.add(property);
            }
        }
        return properties;
    }

    /**
     * @param key key of property to check
     * @return property that belongs to defined key (if property doesn't exist EMPTY_PROPERTY property is returned - method never returns
     * null)
     */
    IEcpProperty getProperty(String key);

    String getValue();

    boolean isCDataProperty();

    /**
     * Releases the sub-properties.
     */
    default void onDestroy() {
        for (IEcpProperty property : getProperties()) {
            property.onDestroy();
        }
    }

    void setValue(String value);

    String toXml();
}
