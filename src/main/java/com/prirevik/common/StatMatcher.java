package com.prirevik.common;

/**
 * A test on a value, used to filter lists of units and items.
 *
 * @param <T> the type of value tested
 */
public interface StatMatcher<T> {
    boolean matches(T value);
}
