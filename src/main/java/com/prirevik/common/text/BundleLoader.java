package com.prirevik.common.text;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads the text bundles of the game (properties files named after the bundle, per locale) from
 * the place that {@link TextCache} names.
 */
public final class BundleLoader {
    /** Stands for a bundle that is not there, so that each lookup in it falls back. */
    private static final ResourceBundle EMPTY = new ListResourceBundle() {
        @Override
        protected Object[][] getContents() {
            return new Object[0][];
        }
    };

    private BundleLoader() {
    }

    public static ResourceBundle load(String baseName, Locale locale) {
        try {
            return ResourceBundle.getBundle(baseName, locale, TextCache.getLoader());
        } catch (MissingResourceException e) {
            return EMPTY;
        }
    }
}
