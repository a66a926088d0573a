/*
 * Keeps activation items in insertion order and looks them up by unique key; getItems hands out
 * the live list, so callers' changes show up in findItem.
 */
package app.activation6;

import app.dispatch2.CompositeHandler;
import app.inject2.ActiveComponent;

import java.util.LinkedList;
import java.util.List;

public class ActivationItemList extends ActiveComponent implements CompositeHandler {
	public ActivationItem activeItem = null;
	public LinkedList items = new LinkedList();
	
	public ActivationItemList() {
	}

	public void addItem(ActivationItem item) {
		this.items.add(item);
	}
	
	/**
	 * The first match wins; a null key throws NullPointerException.
	 */
	public ActivationItem findItem(String key) {
		for (Object element : this.items) {
			ActivationItem item = (ActivationItem) element;
			if (key.equals(item.getUniqueKey())) 
				return item;
		}
		return null;
	}
	
	public List getItems() {
		return items;
	}

	public ActivationItem getActiveItem() {
		return activeItem;
	}
}
