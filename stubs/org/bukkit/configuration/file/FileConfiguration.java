// Stand-in for the Bukkit API: top-level keys only.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<>();

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.get(path) instanceof List) {
			for (Object value : (List<?>) values.get(path)) {
				// Keeps every element; Bukkit skips those that are neither strings nor primitive
				// wrappers.
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public abstract void save(File file) throws IOException;
}
