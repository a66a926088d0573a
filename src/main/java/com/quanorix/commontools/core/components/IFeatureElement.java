package com.quanorix.commontools.core.components;

/**
 * Member of feature description tree.
 */
public interface IFeatureElement
{
}
