/*
 * Keeps string settings as an ordered list of key/value entries and converts typed values to and
 * from their text form. The typed getters all read through findEntry, which returns the first
 * entry whose key matches. When the key is missing or the text does not parse, they fall back to
 * false, 0, null, a given default or an empty string. Single-value setters go through putValue,
 * which drops the first entry with the key and appends the new one at the end. putStringList
 * instead writes several entries under one key, marked as list items, and collectValues reads them
 * back. Once markModified has been called, each putValue logs a warning but still writes.
 */
package config.store;

import com.quanorix.logger.Logger;
import app.xml.XmlHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Store {
	
	/**
	 * One stored setting; listItem marks the entries written by putStringList.
	 */
	public static class Entry{
		
		public String key;
		public String value;
		public boolean listItem;
		
		public Entry(final String key, final boolean listItem, final String value) {
			super();
			this.key = key;
			this.listItem = listItem;
			this.value = value;
		}
		
		public Entry(final String key, final String value) {
			super();
			this.key = key;
			this.value = value;
			this.listItem = false;
		}

		public String getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}
		
		public boolean isListItem() {
			return listItem;
		}

		/**
		 * Two entries are equal when both key and value match; listItem is not compared.
		 */
		@Override
		public boolean equals(final Object object) {
			if(object instanceof Entry &&
					this.getKey().equals(((Entry)object).getKey()) &&
					this.getValue().equals(((Entry)object).getValue())) {
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * Raw list of Entry objects in insertion order; a key may occur more than once, and
	 * single-value readers see the earliest match.
	 */
	public final List entries;
	/**
	 * Set only through markModified and never reset here; while it is true, putValue warns before
	 * every write.
	 */
	public boolean modified;
	
	public Store() {
		this.entries = new LinkedList();
	}
	
	public final void logIfModified(){
		if(this.modified){
			Logger.warning(Store.class, "184152c518697046d2ccff25283af4d8a5770a74474471ec3f33a8e6ac10900c");
		}
	}
	
	/**
	 * Builds a new LinkedList that holds the same Entry objects, so a change to an entry's fields
	 * shows in both stores; the copy's modified flag starts false.
	 */
	@Override
	public Store clone() {
		final Store result = new Store();
		
		for(final Iterator subIterator = this.entries.iterator(); subIterator.hasNext();) {
			result.entries.add(subIterator.next());
		}
		
		return result;
	}
	
	/**
	 * Adopts the given list as is, so later changes made through this store show in the caller's
	 * list, and the reverse.
	 */
	public Store(final List values) {
		this.entries = values;
	}
	
	public boolean contains(final String key) {
		return findValue(key) != null;
	}
	
	public List getEntries() {
		return this.entries;
	}
	
	/**
	 * Booleans are stored as numbers: the text is parsed as an int and compared with
	 * XmlHelper.TYPE_TRUE, matching what putBoolean writes. A missing key or text that does not
	 * parse gives false.
	 */
	public boolean getBoolean(final String key) {
		boolean result = false;
		
		final String value = findValue(key);
		if(value != null) {
			try {
				result = XmlHelper.TYPE_TRUE.equals(Integer.parseInt(value));
			} catch(Exception e){
				
			}
		}
		
		return result;
	}
	
	public Enum getEnum(final String key, final Class enumClass){
		return getEnumOrDefault(key, enumClass, null);
	}
	
	/**
	 * Reads the ordinal written by putEnum and uses it to index the enum's constants. For an enum
	 * with three constants, "2" yields the third constant, while "5", "-1" or "abc" throw inside
	 * the try and leave defaultValue.
	 */
	public Enum getEnumOrDefault(final String key, final Class enumClass, final Enum defaultValue){
		Enum result = defaultValue;

		final String value = findValue(key);
		if(value != null) {
			try {
				final int index = Integer.parseInt(value);
				result = ((Enum[])enumClass.getEnumConstants())[index];
			} catch(final Exception ignore){
				// nothing to do
			}
		}

		return result;
	}

	/**
	 * A missing key or text that is not a valid int, such as "12.5" or a number beyond int range,
	 * gives 0, so a stored 0 cannot be told apart from absence without contains.
	 */
	public int getInt(final String key) {
		int result = 0;
		
		final String value = findValue(key);
		if(value != null) {
			try {
				result = Integer.parseInt(value);
			} catch(Exception e){ }
		}
		
		return result;
	}
	
	/**
	 * Uses the same fallback to 0 as getInt, but parses with Long.parseLong.
	 */
	public long getLong(final String key){
		long result = 0L;
		
		final String value = findValue(key);
		if(value != null) {
			try {
				result = Long.parseLong(value);
			} catch(Exception e){ }
		}
		
		return result;
	}
	
	/**
	 * An absent key reads as the empty string, so this never returns null.
	 */
	public String getString(final String key) {
		final String result = findValue(key);
		if(result != null) {
			return result;
		}
		
		return "";
	}
	
	public List getValues(final String key){
		return collectValues(key);
	}
	
	/**
	 * Collects the value of every entry with the key, in list order, including list items written
	 * by putStringList.
	 */
	public final LinkedList collectValues(final String key){
		final LinkedList result = new LinkedList();
		
		final Iterator i = this.entries.iterator();
		while(i.hasNext()) {
			final Entry sub = (Entry) i.next();
			
			if(sub.getKey().equals(key)) {
				result.add((String)sub.getValue());
			}
		}
		
		return result;
	}
	
	/**
	 * Linear scan that returns the first entry whose key equals the given key, or null when none
	 * does.
	 */
	public final Entry findEntry(final String key){
		final Iterator i = this.entries.iterator();
		while(i.hasNext()) {
			final Entry sub = (Entry) i.next();
			
			if(sub.getKey().equals(key)) {
				return sub;
			}			
		}
		
		return null;
	}
	
	public final String findValue(final String key) {
		final Entry entry = findEntry(key);
		return (String)(entry != null ? entry.getValue() : null);
	}
	
	/**
	 * Stores the flag as the numeric TYPE_TRUE or TYPE_FALSE text that getBoolean parses.
	 */
	public void putBoolean(final String key, final boolean value) {
		final int numericValue = value ? XmlHelper.TYPE_TRUE : XmlHelper.TYPE_FALSE;
		putValue(key, numericValue);
	}
	
	/**
	 * Stores the ordinal, so reordering the enum's constants changes what getEnum returns for data
	 * already stored.
	 */
	public void putEnum(final String key, final Enum value){
		final int ordinal = value.ordinal();
		putValue(key, ordinal);
	}

	public final void putValue(final String key, final Object value){
		logIfModified();
		
		// Only the first entry with the key is removed; breaking right after the remove keeps the
		// iterator from advancing over a list that has changed.
		final Iterator i = this.entries.iterator();
		while(i.hasNext()) {
			final Entry sub = (Entry) i.next();
			
			if(sub.getKey().equals(key)) {
				this.entries.remove(sub);
				break;
			}
		}
		
		// A null value only deletes the key. Any other value is stored through String.valueOf and
		// appended at the end, so putInt("n", 7) stores "7".
		if(value != null){
			this.entries.add(new Entry(key, String.valueOf(value)));
		}
	}
	
	public void putInt(final String key, final int value) {
		putValue(key, value);
	}
	
	public void putLong(final String key, final long value){
		putValue(key, value);
	}
	
	public void putString(final String key, String value) {
		// Null is written as the empty string, so the key stays present instead of being deleted
		// as putValue(null) would.
		if(value == null) {
			value = "";
		}
		
		putValue(key, value);
	}
	
	/**
	 * Replaces every entry with the key by one list-item entry per element, in list order; a null
	 * list only clears the key. Each element is cast to String.
	 */
	public void putStringList(final String key, final List list){
		removeEntries(key);
		
		if(list != null){
			final Iterator i = list.iterator();
			while(i.hasNext()){
				final String value = (String)i.next();
				this.entries.add(new Entry(key, true, value));
			}
		}
	}
	
	public void removeEntries(final String key){

		// Walks backwards so that removing index i never shifts the indices still to be visited.
		for(int i = this.entries.size() - 1; i >= 0; i--){
			final Entry sub = (Entry)this.entries.get(i);
			
			if(sub.getKey().equals(key)){
				this.entries.remove(i);
			}
		}
	}
	
	public void markModified() {
		this.modified = true;
	}

}
