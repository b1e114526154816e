// Stand-in for the WNS SDK's configuration (com.tencent.wns.config.ConfigManager): settings by name,
// empty, so every lookup gives its default.
package com.tencent.wns.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {
	private static final ConfigManager instance = new ConfigManager();

	private final Settings settings = new Settings();

	public static ConfigManager getInstance() {
		return instance;
	}

	public Settings getSettings() {
		return settings;
	}

	public static class Settings {
		private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

		public long getLong(String key, long def) {
			Object value = values.get(key);
			if (value instanceof Number) {
				return ((Number) value).longValue();
			}
			if (value != null) {
				try {
					return Long.parseLong(value.toString());
				} catch (NumberFormatException e) {
					return def;
				}
			}
			return def;
		}
	}
}
