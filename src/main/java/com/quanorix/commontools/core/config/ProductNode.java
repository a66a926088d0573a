package com.quanorix.commontools.core.config;

/**
 * This class represents attributes in config.xml file
 * to use this simple class :
 *      firstly define field in child class and register it in a child class of ProductConfigBase (see ProductConfigBase)
 *      use ProductConfigBase.get(yourNode) to get its value
 *
 *  This class is helper for ProductConfigBase
 */
public class ProductNode<T>
{
    public ProductNode(Class<? super T> classType,T defaultValue)
    {
        m_defaultValue = defaultValue;
    }

    public T m_defaultValue;

    /**
     * Used as the fallback when the matching config entry is absent at registration.
     */
    public T getDefaultValue()
    {
        return m_defaultValue;
    }

    /**
     * Changing the default after registration does not change values ProductConfigBase has already
     * stored.
     */
    public void setDefaultValue(T defaultValue)
    {
        m_defaultValue = defaultValue;
    }
}
