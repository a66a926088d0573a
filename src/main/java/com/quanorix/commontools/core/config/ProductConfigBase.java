/*
 * Holds typed configuration values keyed by ProductNode objects and read from a
 * StandardEsetXmlData source. Subclasses call the register*Node methods, which look up a node name
 * in the source with the node's default as fallback and store the result in m_nodeMap. get then
 * returns the stored value cast back to the node's type, so registration must come before get.
 */
package com.quanorix.commontools.core.config;

import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to manage soft-config and build-config
 * HOW TO:
 *      create child class of this class and register every item you need from config.xml
 */
public abstract class ProductConfigBase
{
    public StandardEsetXmlData m_sourceConfig;

    /**
     * ProductNode does not override equals or hashCode, so keys compare by identity: get needs the
     * very instance that was registered.
     */
    public Map<ProductNode<?>,Object> m_nodeMap = new HashMap<>();

    public ProductConfigBase(StandardEsetXmlData sourceConfig)
    {
        m_sourceConfig = sourceConfig;
    }

    public StandardEsetXmlData getSourceConfig()
    {
        return m_sourceConfig;
    }

    public <T> void registerNode(ProductNode<T> productNode, T val)
    {
        // The first registration wins; a duplicate keeps the old value and only logs an error,
        // without throwing.
        if (!m_nodeMap.containsKey(productNode))
        {
            m_nodeMap.put(productNode,val);
        }
        else
            Logger.error(this.getClass(), new Exception("ProductNode already registered"));
    }

    public void registerStringNode(ProductNode<String> productNode, String nodeName)
    {
        // The default is read at registration time, so a later setDefaultValue does not change a
        // stored value.
        registerNode(productNode, m_sourceConfig.getStringNode(nodeName, productNode.getDefaultValue()));
    }

    public void registerBooleanNode(ProductNode<Boolean> productNode, String nodeName)
    {
        registerNode(productNode, m_sourceConfig.getBooleanNode(nodeName, productNode.getDefaultValue()));
    }

    public void registerLongNode(ProductNode<Long> productNode, String nodeName)
    {
        registerNode(productNode, m_sourceConfig.getLongNode(nodeName, productNode.getDefaultValue()));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(ProductNode<T> productNode)
    {
        if (m_nodeMap.containsKey(productNode))
            return (T) m_nodeMap.get(productNode);

        // Unregistered nodes yield null, so unboxing a Boolean or Long result, as in boolean b =
        // get(node), throws NullPointerException.
        Logger.error(this.getClass(), new Exception("ProductNode not registered"));
        return null;
    }
}
