/*
 * Pairs a string resource id with any value, so a choice list can show the resolved text through
 * toString while code works with the value.
 */
package app.widget;

import com.quanorix.commongui.androidapi.GuiResources;
import java.util.List;

public class ResourceChoice {
	
	public final int resId;
	public final Object value;
	
	
	/**
	 * Scans in order and returns the first entry whose value equals the argument, or null when
	 * nothing matches or the list is empty.
	 */
	public static ResourceChoice findByValue(List entries, Object value) {
		
		for (ResourceChoice entry : (List<ResourceChoice>) entries) {
			if (entry.getValue().equals(value)) {
				return entry;
			}
		}
		return null;
	}
	
	
	public ResourceChoice(int resId, Object value) {
		this.resId = resId;
		this.value = value;
	}
	
	
	public Object getValue() {
		return this.value;
	}
	
	
	public int getResId() {
		return this.resId;
	}
	
	
	public boolean equals(Object o) {
		if (o instanceof ResourceChoice) {
			ResourceChoice other = (ResourceChoice) o;
			// Two choices are equal only when both the resource id and the value match.
			return this.resId == other.resId && this.value.equals(other.value);
			
		} else {
			return false;
		}
	}
	
	
	public String toString() {
		return GuiResources.getString(this.resId);
	}
}
