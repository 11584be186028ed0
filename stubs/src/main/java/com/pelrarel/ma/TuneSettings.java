package com.pelrarel.ma;

import com.pelrarel.ma.configuration.model.TuneConfigValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the settings of the install-attribution SDK, whose remote configuration service
 * is not rebuilt: the configuration starts empty and holds only what the app puts into it.
 */
public final class TuneSettings {
    private static final TuneSettings INSTANCE = new TuneSettings();

    private final Configuration configuration = new Configuration();

    private TuneSettings() {
    }

    public static TuneSettings getInstance() {
        return INSTANCE;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** Named configuration values; an unknown name gives null. */
    public static final class Configuration {
        private final Map<String, TuneConfigValue> values = new HashMap<String, TuneConfigValue>();

        public TuneConfigValue getValue(String name) {
            return values.get(name);
        }
    }
}
