/*
 * Carries a key with either a single object value or a raw list of items; the list helpers treat
 * the items as strings.
 */
package app.guard;

import java.util.LinkedList;
import java.util.List;

public class ExtraData {

	public String key;

	public Object value;

	public List items;

	public Object getValue() {

		return value;
	}

	/**
	 * Returns null for a null or empty list. A first item that is not a String raises
	 * ClassCastException at the cast.
	 */
	public String getFirstString() {
		if (items != null && !items.isEmpty()) {
			return (String) items.get(0);
		}

		return null;
	}

	public List getList() {

		return items;
	}

	public String getKey() {

		return key;
	}

	public void setValue(Object value) {

		this.value = value;
	}

	/**
	 * Replaces the list with a new one holding only the given item.
	 */
	public void setSingleItem(String item) {

		items = new LinkedList();
		items.add(item);
	}

	public void setList(List items) {

		this.items = items;
	}

	public void setKey(String key) {

		this.key = key;
	}

}
