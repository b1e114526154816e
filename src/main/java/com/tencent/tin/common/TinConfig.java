/*
 * Keeps one shared two-level map of settings, from module name to key to value, and returns values
 * as strings, ints or floats with caller-supplied defaults. updateConfigs hands a batch to
 * ConfigMergeTask, which merges it later and then notifies. Both levels are ConcurrentHashMaps, so
 * lookups from any thread can run while a merge writes.
 */
package com.tencent.tin.common;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.event.Observable;
import com.tencent.component.utils.handler.BaseHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TinConfig extends Observable {
    private static TinConfig instance;
    /**
     * Package-private so that ConfigMergeTask can merge into it directly.
     */
    ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> configs;

    static {
        TinConfig.instance = new TinConfig();
    }

    private TinConfig() {
        configs = new ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>();
    }

    public static TinConfig getInstance() {
        return TinConfig.instance;
    }

    public String getValue(final String module, final String name) {
        if (module != null && name != null) {
            final ConcurrentHashMap<String, Object> componentConfig = this.configs.get(module);
            if (componentConfig != null) {
                final Object value = componentConfig.get(name);
                // Any stored object is turned into text here, so an Integer 5 comes back as "5",
                // and the numeric getters parse that text.
                return (value == null) ? null : value.toString();
            }
        }
        return null;
    }

    @Public
    public String getConfig(final String module, final String name, final String def) {
        final String value = this.getValue(module, name);
        if (value != null) {
            return value;
        }
        return def;
    }

    public int getInt(final String module, final String name, final int def) {
        final String strValue = this.getValue(module, name);
        int value = def;
        if (strValue != null) {
            try {
                // Text that is not a whole number, such as "1.5" or "", leaves def in place.
                value = Integer.parseInt(strValue);
            } catch (Exception ex) {
            }
        }
        return value;
    }

    /**
     * Falls back to def when the value is missing or not a number.
     */
    public float getFloat(final String module, final String name, final float def) {
        final String strValue = this.getValue(module, name);
        float value = def;
        if (strValue != null) {
            try {
                value = Float.parseFloat(strValue);
            } catch (Exception ex) {
            }
        }
        return value;
    }

    /**
     * Starts with no values: every module is filled by updateConfigs when the server sends its
     * configuration, and readers get their defaults until then.
     */
    public void init() {
        // Clearing sends no notification.
        this.configs.clear();
    }

    public void updateConfigs(final Map<String, Map<String, Object>> configs) {
        if (configs != null && this.configs != null) {
            // The merge is posted with a 1000 ms delay, so reads right after this call still see
            // the old values. The task keeps the caller's map rather than a copy, so changes made
            // to it before then are merged as well.
            new BaseHandler().postDelayed(new ConfigMergeTask(this, configs), 1000L);
        }
    }
}
