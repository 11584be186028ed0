/*
 * Maps language codes to a fixed set of languages, caching values() once so lookups and
 * getCachedValues share one array rather than the fresh copy values() returns on each call.
 */
package com.prirevik.voxelgo.errors;

public enum Language {
    ENGLISH("en", false),
    GERMAN("de", true),
    FRENCH("fr", true),
    SPANISH("es", true),
    KOREAN("ko", true);

    public static Language[] getCachedValues() {
        return cachedValues;
    }

    private static Language[] cachedValues = values();

    private String code;

    private Language(String code, boolean enableText) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    // Matches on the first two characters; unknown codes fall back to English
    public static Language fromCode(String code) {
        // A code such as "en-US" is cut to "en" before comparing; codes of two characters or fewer
        // are compared whole.
        if (code.length() > 2) {
            code = code.substring(0, 2);
        }
        for (Language language : cachedValues) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return ENGLISH;
    }
}
