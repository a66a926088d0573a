package com.quanorix.commontools.common.property;

import java.util.List;

/**
 * Tree structure of IEcpProperty representing hierarchy of properties
 * each property has own name ("tag"), value and set of attributes.
 * Hierarchy:
 * <tag attribute1="value" attribute2="value"> content </tag>
 */
public interface IEcpProperty {

    void addAllProperties(List<IEcpProperty> allResources);

    /**
     * add attribute to current property
     *
     * @param attributeName  name of created attribute
     * @param attributeValue value of created attribute
     * @return this - property itself is returned (for method call concatenation)
     */
    IEcpProperty addAttribute(String attributeName, String attributeValue);

    IEcpProperty addProperty(EcpProperty ecpProperty, boolean isCdata);

    /**
     * add sub-property to current property
     *
     * @param property sets this property as sub-property of the current property
     * @return this - the property itself is returned (for method call concatenation)
     */
    IEcpProperty addProperty(IEcpProperty property);

    IEcpProperty addProperty(String key);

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

    IEcpProperty addPropertyIfNotEmpty(String propertyName, String propertyValue);

    boolean containsKey(String key);

    /**
     * EcpPropertyParser calls getValue on the result without a null check.
     */
    IEcpProperty getAttribute(String attributeName);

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
    List<IEcpProperty> getProperties(String tag);

    /**
     * @param key key of property to check
     * @return property that belongs to defined key (if property doesn't exist EMPTY_PROPERTY property is returned - method never returns
     * null)
     */
    IEcpProperty getProperty(String key);

    String getValue();

    boolean isCDataProperty();

    void onDestroy();

    void setValue(String value);

    String toXml();
}
