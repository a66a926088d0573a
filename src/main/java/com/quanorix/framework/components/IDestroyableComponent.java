package com.quanorix.framework.components;

/**
 * Exceptions thrown here are logged by DestroyableComponentsRegister and do not stop other
 * components being destroyed.
 */
public interface IDestroyableComponent {
		/**
		 * Called when the component is removed on application reload; release all acquired resources.
		 * Nothing to release by default (Roles calls this default, StorageAccessUtils relies on it).
		 */
		default void onComponentDestroy() {
		}
}
