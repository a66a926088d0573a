/*
 * Takes a setting key's name and value type at construction and stores them with a value; the
 * value is not checked against that type.
 */
package app.guard;

import settings.SettingKey;

public class TypedValue2 {

	public final String name;
	public final Class type;
	public final Object value;
	
	public TypedValue2(SettingKey settingKey, Object value) {

		this.name = settingKey.getName();
		this.value = value;
		this.type = settingKey.getValueType();
	}
	
	public String getName() {
		return name;
	}
	
	public Class getType() {
		return type;
	}
	
	public Object getValue() {
		return value;
	}
	
}
