/*
 * Holds an item's id, name, raw Set of tags and enabled flag; the three-argument constructor sets
 * enabled to false.
 */
package app.data;

import java.util.Set;

public class ItemInfo {
	
	public String id;
	public String name;
	public Set tags;
	public boolean enabled;
	
	public ItemInfo(String id, String name, Set tags) {
		this(id, name, tags, false);
	}
	
	public ItemInfo(String id, String name, Set tags, boolean enabled) {
		this.id = id;
		this.name = name;
		this.tags = tags;
		this.enabled = enabled;
	}

	public Set getTags() {
		return tags;
	}

	public String getName() {
		return name;
	}
	
}
