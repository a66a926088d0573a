/*
 * Writes a PropertiesHolder into a caller-supplied JSONStringer, in the same layout
 * JSONPropertiesReader parses. convertProperties groups entries by node id in first-seen order. A
 * list-item id becomes one list of all its strings, and any other id keeps its first value.
 * setPropertiesHolder then writes each list as an array of {"value": s} objects and every other
 * value as a key/value pair. Because key() is used, the stringer must already be inside an open
 * object, as JSONSerializer.serializeItem arranges.
 */
package com.quanorix.commoncore.core.library;

import android.util.Pair;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class JSONPropertiesWriter implements IPropertiesWriter {
	public JSONStringer m_jsonBuilder;

	public JSONPropertiesWriter(JSONStringer jsonBuilder) {
		m_jsonBuilder = jsonBuilder;
	}

	@Override
	public PropertiesType getPropertiesType() {
		return PropertiesType.CONFIG_ENGINE;
	}

	public final List<Pair<String, Object>> convertProperties(PropertiesHolder properties) {
		List<Pair<String, Object>> dataList = new LinkedList<>();
		List<String> pathList = new LinkedList<>();
		for (PropertiesHolder.Entry entry : properties.getAllProperties()) {
			// pathList skips ids already emitted. For example, entries (tags,list,"x"),
			// (tags,list,"y"), (name,"n") yield [(tags,[x,y]), (name,n)].
			if (!pathList.contains(entry.getNodeId())) {
				if (entry.isListItem()) {
					dataList.add(new Pair<String, Object>(entry.getNodeId(), properties.getStrings(entry.getNodeId())));
				} else {
					dataList.add(new Pair<String, Object>(entry.getNodeId(), entry.getValue()));
				}

				pathList.add(entry.getNodeId());
			}
		}

		return dataList;
	}

	@Override
	public void setPropertiesHolder(PropertiesHolder propertiesHolder){
		try {
			List<Pair<String, Object>> entries = convertProperties(propertiesHolder);

			Object value = null;

			for (Pair<String, Object> item : entries) {
				value = item.second;

				if (value instanceof List) {
					m_jsonBuilder.key(item.first)
							.array();

					for (String string : (List<String>) value) {
						m_jsonBuilder.object();
						writeItem("value", string);
						m_jsonBuilder.endObject();
					}

					m_jsonBuilder.endArray();
				}
				else {
					writeItem(item.first, value);
				}
			}
		}catch (Exception ex) {
			// A failure midway is only logged, and the stringer keeps whatever was written before
			// it.
			Logger.warning(JSONPropertiesWriter.class, "setPropertiesHolder ex:", ex);
		}
	}

	public final void writeItem(String key, Object value) throws JSONException {
		// A null or empty key writes the bare value with no key.
		if (StringUtils.isNullOrEmpty(key)) {
			m_jsonBuilder.value(value);
		} else {
			m_jsonBuilder.key(key).value(value);
		}
	}
}
