// Stand-in for the Bukkit API: YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			// A top level that is not a map throws here; Bukkit logs it and returns an empty
			// configuration.
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null) {
				config.values.putAll(values);
			}
		} catch (IOException e) {
			// a missing or unreadable file gives an empty configuration
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(values, writer);
		}
	}
}
