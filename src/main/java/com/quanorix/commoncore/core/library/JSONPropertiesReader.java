/*
 * Flattens one JSON object into a PropertiesHolder of key/value entries, tagged with the
 * CONFIG_ENGINE properties type. next() walks the object's keys. Scalar values become single
 * entries through String.valueOf, while arrays are expanded by getValues into one list-item entry
 * per element. getPropertiesHolder returns the holder built by the last successful next() call,
 * and null before any such call.
 */
package com.quanorix.commoncore.core.library;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONPropertiesReader implements IPropertiesReader{
	public PropertiesHolder m_propertiesHolder;

	@Override
	public PropertiesHolder getPropertiesHolder() {
		return m_propertiesHolder;
	}

	@Override
	public PropertiesType getPropertiesType() {
		return PropertiesType.CONFIG_ENGINE;
	}

	public final List<String> getValues(JSONArray array) {
		List<String> list = new LinkedList<>();

		JSONObject object;

		// An element without a "value" key raises JSONException, which is logged and skipped, so
		// the list can be shorter than the array.
		for (int i = 0; i< array.length(); i++) {
			try {
				object = ((JSONObject) array.get(i));
				list.add((String) object.get("value"));
			}
			catch (JSONException ex) {
				Logger.verbose(JSONPropertiesReader.class, "getValues() ex: ", ex);
			}
		}

		return list;
	}

	public boolean next(JSONObject jsonItemHolder){
		LinkedList<PropertiesHolder.Entry> entries = new LinkedList<>();
		boolean parsedCorrectly = true;


		try {
			Iterator<String> keys = jsonItemHolder.keys();

			while(keys.hasNext()) {
				String key = keys.next();
				Object item = jsonItemHolder.get(key);

				if (null != item) {
					if (item instanceof JSONArray) {
						for (String value : getValues((JSONArray) item)) {
							entries.add(new PropertiesHolder.Entry(key, true, value));
						}
					} else {
						entries.add(new PropertiesHolder.Entry(key, String.valueOf(item)));
					}
				}
			}

			// The holder is replaced only after every key parses; on an exception the previous
			// holder stays and false is returned.
			m_propertiesHolder = new PropertiesHolder(entries);
		} catch (Exception ex) {
			Logger.error(JSONPropertiesReader.class, "next parseSource failed ex:", ex);
			parsedCorrectly = false;
		}

		return parsedCorrectly;
	}
}
