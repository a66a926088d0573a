/*
 * A running wizard step uses named keys to read fixed parameters and to read or write runtime
 * values; the caller chooses the value type.
 */
package com.quanorix.commongui.gui.wizard;

/**
 * Interface used for executing {@link com.quanorix.commongui.gui.wizard.step.WizardStep}.
 */
public interface IWizardExecutionContext {
	public static class Key {
		public final String m_name;

		public Key(String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}

		@Override
		public String toString() {
			// A key named step prints as Key[step].
			return "Key" + "[" + m_name + "]";
		}
	}

	<T> T getParameter(Key parameterKey);

	<T> T getRuntimeValue(Key runtimeValueKey);
	<T> void setRuntimeValue(Key runtimeValueKey, T value);

	IWizardInterpreter getWizard();
}
