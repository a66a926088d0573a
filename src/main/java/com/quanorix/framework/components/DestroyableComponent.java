package com.quanorix.framework.components;

import com.quanorix.framework.environment.IEnvironmentInjector;

public class DestroyableComponent implements IDestroyableComponent, IEnvironmentInjector {

	/**
	 * Starts alive and becomes false once onComponentDestroy runs; overrides must call super for
	 * isAlive to stay correct.
	 */
	public boolean m_isAlive = true;


	public boolean isAlive() {
		return m_isAlive;
	}

	/**
	 * Marks object as destroyed. Override to clean any acquired resources.
	 */
	@Override
	public void onComponentDestroy() {
		m_isAlive = false;
	}
}
