package com.prirevik.common.text;

import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.ResourceBundle;

/**
 * A localized text: a key in the text bundle of its category (the bundle
 * com.prirevik.voxelgo.util.localization.&lt;category&gt;), read in the game's current locale. A
 * key that the bundle lacks reads as the key itself. It stands wherever text is shown (labels,
 * buttons, dialogs) as the characters of that text.
 */
public final class TextKey implements CharSequence {
    private static final String BUNDLE_PREFIX = "com.prirevik.voxelgo.util.localization.";

    private final String bundle;
    private final String key;

    public TextKey(Enum<?> category, String key) {
        this.bundle = BUNDLE_PREFIX + category.name();
        this.key = key;
    }

    /** The text, with the arguments put into its format specifiers. */
    public final String format(Object... args) {
        return LocalizedStrings.format(toString(), args);
    }

    @Override
    public final int length() {
        return toString().length();
    }

    @Override
    public final char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public final String toString() {
        ResourceBundle texts = BundleLoader.load(bundle, LocalizedStrings.getLocale());
        return texts.containsKey(key) ? texts.getString(key) : key;
    }
}
