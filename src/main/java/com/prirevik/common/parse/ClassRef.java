package com.prirevik.common.parse;

/**
 * Reads a text as the constant of the given enum class that has that name (case-sensitive); an
 * unknown name throws IllegalArgumentException.
 *
 * @param <T> the enum type
 */
public final class ClassRef<T> implements Parser<T> {
    private final Class<T> type;

    public ClassRef(Class<T> type) {
        this.type = type;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final T parse(String text) {
        return (T) Enum.valueOf((Class) type, text.trim());
    }

    @Override
    public final Class<T> getType() {
        return type;
    }
}
