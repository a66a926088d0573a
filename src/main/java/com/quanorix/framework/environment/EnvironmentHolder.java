/*
 * Holds the process-wide IEnvironment, a BaseEnvironment unless the public field is reassigned.
 */
package com.quanorix.framework.environment;

public final class EnvironmentHolder {
	public static IEnvironment ENVIRONMENT_INSTANCE = new BaseEnvironment();

	public static IEnvironment getEnvironment() {
		return ENVIRONMENT_INSTANCE;
	}
}
