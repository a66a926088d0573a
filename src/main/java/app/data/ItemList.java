/*
 * Mutable list model whose title and subtitle start as empty strings and whose raw LinkedList of
 * items starts empty; getItems returns that same list object.
 */
package app.data;

import java.util.LinkedList;
import java.util.List;

public class ItemList {

	public String title = "";
	public String subtitle = "";
	public LinkedList items = new LinkedList();

	public List getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setItems(LinkedList items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	
}
