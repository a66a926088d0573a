package com.quanorix.framework.commands;

/**
 * Cacheable unique event - keeps information about its last data in
 * framework/command dispatcher.
 */


@Deprecated
public class CacheableEventCodeItem<TParams> extends EventCodeItem<TParams> {
	/**
	 * Adds no state; caching happens only through the instanceof checks in CommandHelper.
	 */
	public CacheableEventCodeItem(String key, Class<TParams> paramsType, TParams initialData) {
		super(key, paramsType, initialData);
	}
}
