/*
 * Key-value store for wizard data addressed by ValueKey objects that wrap a name. It also gives a
 * default value per key and its navigator.
 */
package app.wizard2;

public interface ValueStore {

	/**
	 * equals is not overridden, so two keys with the same name are not equal.
	 */
	public class ValueKey {

		public final String name;

		public ValueKey(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		@Override
		public String toString() {
			return "Key[" + this.name +"]";
		}
	}

	void setValue(ValueKey key, Object value);
	Object getValue(ValueKey key);
	Object getDefaultValue(ValueKey key);
	StepNavigator getNavigator();
}
