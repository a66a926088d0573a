package com.quanorix.framework.components;

/**
 * Basic marker interface for all components.
 * 
 * Components can by identified by {@link ApplicationComponentsManager}.
 */
// marker interface
public interface IComponent {
}
