/*
 * Registry with a fixed, unmodifiable list of names, optionally tied to an enum class.
 * validateValue reports a name the enum does not resolve and accepts every name when no enum class
 * is set. validatePair accepts every pair.
 */
package com.prirevik.common.behavior;

import com.prirevik.common.serial.GameHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A registry with a fixed list of names. If an enum type is given, values are checked against that enum.
 */
public class EnumTable<C extends BehaviorActor> extends Registry<C> {
    private final List<String> names;
    private final Class<? extends Enum<?>> enumType;


    public EnumTable() {
        // Delegates through the private constructor, which ends up with a null enum type and the
        // single name "ROOT".
        this(null);
    }


    private EnumTable(Class<? extends Enum<?>> enumType) {
        this(null, "ROOT");
    }


    public EnumTable(Class<? extends Enum<?>> enumType, String... names) {
        // The names are copied into a new list and wrapped as unmodifiable, so later changes to
        // the caller's array don't show and callers of names() can't change the list.
        List<String> list = new ArrayList<>(names.length);
        for (String name : names) {
            list.add(name);
        }
        this.names = Collections.unmodifiableList(list);
        this.enumType = enumType;
    }


    @Override
    public void validateValue(String name, ValidationContext context) {
        if (this.enumType != null) {
            // The raw cast lets the wildcard enum class pass to GameHelper.enumByName; a null
            // result is treated as an invalid name. The message uses the runtime class name, so
            // subclasses name themselves.
            if (GameHelper.enumByName((Class) this.enumType, name, null) == null) {
                context.reportError(name + " is not valid for " + this.getClass().getSimpleName() + " table");
            }
        }
    }


    @Override
    public void validatePair(String name, String action, ValidationContext context) {
        return;
    }


    @Override
    public final List<String> names() {
        return names;
    }

}
