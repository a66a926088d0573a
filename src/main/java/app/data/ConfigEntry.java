/*
 * Turns "name=>number" strings into name/value pairs. Any string that fails to split into exactly
 * two parts, or whose number StringUtils.toLong maps to -1, is logged and skipped.
 */
package app.data;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class ConfigEntry {

	public String name;
	public long value;

	public ConfigEntry(String key, long value) {
		this.name = key;
		this.value = value;
	}

	public static ConfigEntry EMPTY = new ConfigEntry("EMPTY_CONFIG", 0);
	
	public static List<ConfigEntry> parseEntries(List<String> entriesData) {
		List<ConfigEntry> configEntries = new LinkedList<ConfigEntry>();
		for (String configEntry : entriesData) {
			String[] data = configEntry.split("=>");
			// The split happens at every "=>", so "a=>b=>1" yields three parts and is rejected.
			if (data.length == 2) {
				// Because -1 also serves as the fallback, an entry written as "limit=>-1" is
				// skipped as well.
				long configValue = StringUtils.toLong(data[1], -1);
				if (configValue != -1) {
					configEntries.add(new ConfigEntry(data[0], configValue));
				} else {
					Logger.verbose(ConfigEntry.class, new Object[]{"bcd03c9acd4180d51ca9b83eb4cb94b1148c3af640e4221b5aba6b3121aec4f7", data});
				}
			} else{
				Logger.verbose(ConfigEntry.class, new Object[]{"067f14f6adb94784dcb40e42d846bb77bb9e62071588f5d3d1528549e04d800d", data});
			}
		}
		return configEntries;
	}

}
